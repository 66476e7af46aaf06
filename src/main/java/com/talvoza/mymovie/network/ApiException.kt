/*
 * Carries a numeric code alongside the message for API failures.
 */
package com.talvoza.mymovie.network

class ApiException(
    val code: Int,
    message: String
) : Exception(message)
