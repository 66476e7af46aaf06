/*
 * API envelope whose data is parsed by SearchRelatedDataAdapter, so both array and object payloads
 * are accepted.
 */
package com.talvoza.mymovie.model

import com.google.gson.annotations.JsonAdapter

data class SearchRelatedResponse(
    val code: Int = 0,
    val message: String? = null,
    @JsonAdapter(SearchRelatedDataAdapter::class)
    val data: SearchRelatedData? = null,
)
