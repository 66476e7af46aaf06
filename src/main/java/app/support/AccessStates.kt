package app.support

import app.access.AccessResult

/**
 * No gate applies: the episode plays.
 */
object NoneMemberState : AccessResult()

/**
 * The episode needs VIP; needLogin when the user is not logged in. freeEpisodes is the count of
 * free episodes of the title.
 */
data class VipState(
    val needLogin: Boolean,
    val freeEpisodes: Int
) : AccessResult()
