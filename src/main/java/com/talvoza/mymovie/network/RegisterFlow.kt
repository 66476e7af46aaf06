/*
 * Runs registration through ApiService.reportStatsEvent with all five form fields, inside a Flow
 * that emits a loading state and then one success or error result.
 */
package com.talvoza.mymovie.network

import android.util.Log
import com.talvoza.mymovie.model.LoginResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RegisterFlow(
    private val account: String,
    private val password: String,
    private val confirmPassword: String,
    private val email: String,
    private val emailCode: String
) {
    operator fun invoke(): Flow<ApiResult<LoginResponse>> = flow {
        // 发送加载状态
        emit(ApiLoadingResult())
        
        val result = try {
            ApiService.getInstance().reportStatsEvent(account, password, confirmPassword, email, emailCode)
        } catch (e: Exception) {
            Log.e("ApiRequest", "注册失败", e)
            // After a thrown exception, the error is emitted and the flow returns early, so the
            // fold below never runs and no second result follows.
            emit(ApiErrorResult(e.message ?: "注册失败"))
            return@flow
        }
        
        // A failed Result emits its message, or the fallback text when the message is null.
        result.fold(
            onSuccess = { response ->
                emit(ApiSuccessResult(response))
            },
            onFailure = { e ->
                Log.e("ApiRequest", "注册失败", e)
                emit(ApiErrorResult(e.message ?: "注册失败"))
            }
        )
    }
}
