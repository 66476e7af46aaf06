/*
 * Hot-search response; because nullSafe is false, the adapter also receives JSON null data.
 */
package com.talvoza.mymovie.model

import com.google.gson.annotations.JsonAdapter

data class SearchHotResponse(
    val code: Int = 0,
    val message: String? = null,
    @JsonAdapter(SearchHotKeywordsAdapter::class, nullSafe = false)
    val data: List<String> = emptyList(),
)
