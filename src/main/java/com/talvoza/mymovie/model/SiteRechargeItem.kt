/*
 * One recharge entry whose amount arrives as text and is parsed by SiteRechargeOptionsResponse.
 */
package com.talvoza.mymovie.model

data class SiteRechargeItem(
    val amount: String? = null,
)
