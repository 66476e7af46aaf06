package com.talvoza.mymovie.network

/** The request failed; message is for the user, cause the exception behind it (may be null). */
class ApiErrorResult<out T>(message: String?, @JvmField val cause: Throwable? = null) : ApiResult<T>(null, message)
