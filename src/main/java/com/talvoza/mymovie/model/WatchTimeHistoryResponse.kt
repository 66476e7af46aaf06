/*
 * Envelope for a watch history page; isSuccess holds only for code 200.
 */
package com.talvoza.mymovie.model

data class WatchTimeHistoryResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: WatchTimeHistoryData? = null
) {
    val isSuccess: Boolean
        get() = code == 200
}
