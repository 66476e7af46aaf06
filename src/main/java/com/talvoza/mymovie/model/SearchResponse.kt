/*
 * API envelope pairing a status code and message with search data.
 */
package com.talvoza.mymovie.model

data class SearchResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: SearchData? = null,
)
