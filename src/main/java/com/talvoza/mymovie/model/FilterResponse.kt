/*
 * Wraps the filter option lists with a required status code and an optional message.
 */
package com.talvoza.mymovie.model

data class FilterResponse(
    val code: Int,
    val message: String? = null,
    val data: FilterOptionsData = FilterOptionsData()
)
