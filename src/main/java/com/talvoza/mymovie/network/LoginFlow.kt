/*
 * Wraps ApiService login in a cold Flow that emits a loading state first and then one final
 * result, so collectors can show progress before the outcome.
 */
package com.talvoza.mymovie.network

import android.util.Log
import com.talvoza.mymovie.model.LoginResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 用户登录 - Flow流封装
 * @param username 用户名
 * @param password 密码
 * @return Flow<ApiResult<LoginResponse>> 登录响应
 */
class LoginFlow(
    private val username: String,
    private val password: String
) {
    operator fun invoke(): Flow<ApiResult<LoginResponse>> = flow {
        // 发送加载状态
        emit(ApiLoadingResult())

        val apiResult: ApiResult<LoginResponse> = try {
            val result = ApiService.getInstance().login(username, password)

            // A successful Result that holds null still becomes an error, so collectors only get
            // ApiSuccessResult with a non-null LoginResponse.
            result.fold(
                onSuccess = { response ->
                    if (response != null) {
                        ApiSuccessResult(response)
                    } else {
                        Log.e("ApiRequest", "登录响应解析失败：返回数据为null")
                        ApiErrorResult("服务器响应解析失败")
                    }
                },
                onFailure = { e ->
                    Log.e("ApiRequest", "登录失败", e)
                    ApiErrorResult(e.message ?: "登录失败")
                }
            )
        } catch (e: Exception) {
            // Exceptions thrown by login, rather than returned as a failed Result, end the same
            // way: the exception's message, or the fixed fallback when it has none.
            Log.e("ApiRequest", "登录失败", e)
            ApiErrorResult(e.message ?: "登录失败")
        }
        emit(apiResult)
    }
}
