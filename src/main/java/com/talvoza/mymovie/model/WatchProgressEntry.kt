/*
 * Gson-mapped progress entry; the snake_case JSON keys fill totalWatch and updateTime.
 */
package com.talvoza.mymovie.model

import com.google.gson.annotations.SerializedName

data class WatchProgressEntry(
    val position: Int = 0,
    @SerializedName("total_watch") val totalWatch: Int = 0,
    @SerializedName("update_time") val updateTime: String? = null
)
