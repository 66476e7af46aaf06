/*
 * An AccessResult that carries a refusal message and whether sign-in is required.
 */
package app.support

import app.access.AccessResult

data class Denied(
    val needLogin: Boolean,
    val message: String
) : AccessResult()
