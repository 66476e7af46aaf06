package com.talvoza.mymovie.network

class KtorClient {

    /**
     * Every field is nullable with a null default, so callers must check each before use.
     */
    private data class TokenRefreshResponse(
        val status: String? = null,
        val message: String? = null,
        val userId: Int? = null,
        val newToken: String? = null
    )
}
