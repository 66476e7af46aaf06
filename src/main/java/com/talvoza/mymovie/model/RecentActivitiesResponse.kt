/*
 * Wraps a list of user activities; data stays null when absent.
 */
package com.talvoza.mymovie.model

data class RecentActivitiesResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: List<UserActivity>? = null
)
