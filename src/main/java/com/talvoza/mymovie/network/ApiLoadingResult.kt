package com.talvoza.mymovie.network

/** The request is running; no value or message yet. */
class ApiLoadingResult<out T>(value: T? = null, message: String? = null) : ApiResult<T>(value, message)
