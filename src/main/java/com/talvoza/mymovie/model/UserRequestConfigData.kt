/*
 * Holds the minimum coin cost, read from JSON key min_coin_cost, defaulting to zero.
 */
package com.talvoza.mymovie.model

import com.google.gson.annotations.SerializedName

data class UserRequestConfigData(
    @SerializedName("min_coin_cost")
    val minCoinCost: Int = 0
)
