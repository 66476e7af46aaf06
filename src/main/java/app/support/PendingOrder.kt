package app.support

/**
 * Data class whose equality and hashCode compare all six fields.
 */
data class PendingOrder(
    val orderId: String,
    val payLink: String,
    val amount: Int,
    val createdAt: Long,
    val autoVip: Boolean,
    val vipTitle: String
)
