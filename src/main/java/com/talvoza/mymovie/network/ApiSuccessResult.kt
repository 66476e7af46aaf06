package com.talvoza.mymovie.network

/** The request answered; value is the parsed response (data is the same value). */
class ApiSuccessResult<out T>(value: T?, message: String? = null) : ApiResult<T>(value, message) {
    val data: T? get() = value
}
