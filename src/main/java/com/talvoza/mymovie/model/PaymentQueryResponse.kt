/*
 * Payment query reply; the PaymentStatus payload may be null.
 */
package com.talvoza.mymovie.model

data class PaymentQueryResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: PaymentStatus? = null
)
