/*
 * Recharge options response that is reduced to sorted whole amounts.
 */
package com.talvoza.mymovie.model

data class SiteRechargeOptionsResponse(
    val code: Int = 0,
    val data: SiteRechargeData? = null,
) {
    fun amounts(): List<Int> {
        // "9.9" becomes 9; zero, negative, unparsable and duplicate amounts are dropped.
        return data
            ?.siteSettings
            ?.vipRechargeList
            .orEmpty()
            .mapNotNull { it.amount?.trim()?.toDoubleOrNull()?.toInt() }
            .filter { it > 0 }
            .distinct()
            .sorted()
    }
}
