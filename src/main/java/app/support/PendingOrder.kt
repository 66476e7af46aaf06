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
) {
    /** A VIP order: the detail screen verifies it on return, as it may unlock the film. */
    val needsVerify: Boolean get() = autoVip
}
