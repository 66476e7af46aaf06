package com.talvoza.mymovie.network

/** The login expired (HTTP 401); the same class as ApiErrorException. */
typealias SessionExpiredException = ApiErrorException
