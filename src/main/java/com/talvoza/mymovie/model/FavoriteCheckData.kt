/*
 * Maps JSON key is_favorite, and the flag stays false when the key is absent.
 */
package com.talvoza.mymovie.model

import com.google.gson.annotations.SerializedName

data class FavoriteCheckData(
    @SerializedName("is_favorite") val isFavorite: Boolean = false
)
