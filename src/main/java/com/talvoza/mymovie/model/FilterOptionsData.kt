/*
 * Groups the filter option lists by category, and each list defaults to empty so a missing
 * category yields no entries.
 */
package com.talvoza.mymovie.model

data class FilterOptionsData(
    val classifys: List<FilterOption> = emptyList(),
    val areas: List<FilterOption> = emptyList(),
    val tags: List<FilterOption> = emptyList(),
    val types: List<FilterOption> = emptyList(),
    val years: List<FilterOption> = emptyList(),
    val tvclasses: List<FilterOption> = emptyList()
)
