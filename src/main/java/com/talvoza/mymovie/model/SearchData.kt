/*
 * Parses a search page, read from either "results" or "list", and decides whether more pages
 * follow.
 */
package com.talvoza.mymovie.model

import com.google.gson.annotations.SerializedName

data class SearchData(
    val keyword: String? = null,
    val total: Int = 0,
    val limit: Int = 0,
    val offset: Int = 0,
    @SerializedName(value = "results", alternate = ["list"])
    val results: List<MovieSummary>? = emptyList(),
) {
    /** 以 `limit` 作为单页条数；未给出时取 20 */
    fun pageSize(): Int = if (limit > 0) limit else 20

    /**
     * With total 45 and page size 20, page 2 has more (40 < 45) but page 3 does not; otherwise a
     * full page implies more.
     */
    fun hasMore(currentPage: Int, resultCount: Int): Boolean =
        if (total > pageSize()) currentPage.toLong() * pageSize() < total
        else resultCount >= pageSize()

    fun movies(): List<MovieSummary> = results ?: emptyList()
}
