package com.talvoza.mymovie.network

/**
 * The state a UI flow emits for one request: ApiLoadingResult while it runs, then either
 * ApiSuccessResult (value = the response) or ApiErrorResult (message, cause).
 */
sealed class ApiResult<out T>(@JvmField val value: T?, @JvmField val message: String?)
