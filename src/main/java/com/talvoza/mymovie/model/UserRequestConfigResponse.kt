/*
 * Wraps a coded reply whose data carries the minimum coin cost.
 */
package com.talvoza.mymovie.model

data class UserRequestConfigResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: UserRequestConfigData? = null
)
