/*
 * Holds one optional ad per home slot: top, middle, bottom.
 */
package com.talvoza.mymovie.model

data class HomeAdSlots(
    val top: Ads? = null,
    val middle: Ads? = null,
    val bottom: Ads? = null
)
