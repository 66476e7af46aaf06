/*
 * Holds a favorite-check reply whose data may be null instead of carrying the flag.
 */
package com.talvoza.mymovie.model

data class FavoriteCheckResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: FavoriteCheckData? = null
)
