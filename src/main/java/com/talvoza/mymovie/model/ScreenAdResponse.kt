/*
 * Response envelope carrying a nullable list of screen ads.
 */
package com.talvoza.mymovie.model

data class ScreenAdResponse(val code: Int, val message: String? = null, val data: List<ScreenAdItem>?)
