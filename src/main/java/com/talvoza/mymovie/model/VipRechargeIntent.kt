/*
 * Carries a chosen tier and duration with its price and minimum amount, and is Serializable so it
 * can be passed as one object.
 */
package com.talvoza.mymovie.model

import java.io.Serializable

data class VipRechargeIntent(
    val groupId: Int,
    val duration: String,
    val groupName: String,
    val durationName: String,
    val price: Double,
    val minAmount: Int
) : Serializable {
    val title: String get() = "$groupName · $durationName"
}
