/*
 * Emits a three-state result for one call to ApiService.updateProfile: loading first, then exactly
 * one error or success. A thrown exception and a failed Result both become ApiErrorResult,
 * carrying the exception message or a fixed fallback, and both are logged.
 */
package com.talvoza.mymovie.network

import android.util.Log
import com.talvoza.mymovie.model.EmailVerifyResponse
import kotlinx.coroutines.flow.FlowCollector

class EmailCodeFlow(
    private val email: String,
    private val code: String
) {
    suspend fun collect(collector: FlowCollector<ApiResult<EmailVerifyResponse>>) {
        collector.emit(ApiLoadingResult())
        val result = try {
            DanmakuApi.apiRepository.updateProfile(email, code)
        } catch (e: Exception) {
            Log.e("ApiRequest", "发送邮箱验证码失败", e)
            collector.emit(ApiErrorResult(e.message ?: "发送邮箱验证码失败"))
            // Returning here ensures that only one terminal result follows the loading state.
            return
        }
        if (result.isFailure) {
            Log.e("ApiRequest", "发送邮箱验证码失败", result.exceptionOrNull())
            collector.emit(ApiErrorResult(result.exceptionOrNull()?.message ?: "发送邮箱验证码失败"))
        } else {
            val response = result.getOrThrow()
            collector.emit(ApiSuccessResult(response))
        }
    }
}
