/*
 * Collects request fields; title, year and region are required, the rest have defaults.
 */
package com.talvoza.mymovie.model

data class UserRequestForm(
    val title: String,
    val year: String,
    val region: String,
    val description: String = "",
    val director: String = "",
    val actors: String = "",
    val coinCost: Int = 0
)
