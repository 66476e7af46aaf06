/*
 * Wraps a viewer-count payload with a status code and optional message.
 */
package com.talvoza.mymovie.model

import androidx.annotation.Keep

@Keep
data class ViewerCountResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: ViewerCountData? = null
)
