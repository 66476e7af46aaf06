/*
 * An AccessResult that asks for a purchase, with the price text and the number of free episodes.
 */
package app.support

import app.access.AccessResult

data class NeedPurchase(
    val needLogin: Boolean,
    val price: String,
    val freeEpisodes: Int
) : AccessResult()
