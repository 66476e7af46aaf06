/*
 * Carries a single viewer count, which defaults to zero.
 */
package com.talvoza.mymovie.model

import androidx.annotation.Keep

@Keep
data class ViewerCountData(
    val count: Int = 0
)
