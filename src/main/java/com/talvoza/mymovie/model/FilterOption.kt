/*
 * Holds one selectable filter entry as an id with a display name.
 */
package com.talvoza.mymovie.model

data class FilterOption(
    val id: Int = 0,
    val name: String = ""
)
