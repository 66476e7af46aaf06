/*
 * Wraps the recharge settings object read from the site_settings JSON key.
 */
package com.talvoza.mymovie.model

import com.google.gson.annotations.SerializedName

data class SiteRechargeData(
    @SerializedName("site_settings")
    val siteSettings: SiteRechargeSettings? = null,
)
