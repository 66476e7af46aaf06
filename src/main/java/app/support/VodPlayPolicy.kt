/*
 * Decides which episodes of a video may be played free. The free-window end is a "yyyy-MM-dd
 * HH:mm:ss" or "yyyy-MM-dd" string, read as UTC. getFreeEpisodes returns -1 (play everything) for
 * non-VIP videos, or when limit_free is 1 and isFreeTimeExpired returns true. Otherwise it returns
 * the rule's free episode count.
 */
package app.support

import com.talvoza.mymovie.model.PlayRule
import com.talvoza.mymovie.model.VodInfo
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

object VodPlayPolicy {
    fun isFreeTimeExpired(rule: PlayRule?): Boolean {
        // A missing or blank end value returns true right away.
        val expireTs = rule?.limit_free_end?.trim().orEmpty().ifEmpty { return true }
        val timestamp = runCatching {
            LocalDateTime.parse(expireTs, DATE_TIME_FORMAT).toEpochSecond(ZoneOffset.UTC)
        }.getOrNull() ?: runCatching {
            LocalDate.parse(expireTs, DATE_FORMAT).atStartOfDay().toEpochSecond(ZoneOffset.UTC)
        }.getOrNull() ?: return false
        return System.currentTimeMillis() / 1000 < timestamp
    }

    // -1 means every episode may be played; otherwise the number of free episodes.
    fun getFreeEpisodes(vod: VodInfo): Int {
        // && binds tighter than ||, so the check reads is_vip != 1 || (limit_free == 1 &&
        // isFreeTimeExpired(...)).
        if (vod.is_vip != 1 || vod.limit_free == 1 && isFreeTimeExpired(vod.play_rule)) return -1
        // A free_episodes of -3 becomes 0, and a missing rule or count also gives 0.
        return vod.play_rule?.free_episodes?.coerceAtLeast(0) ?: 0
    }

    val DATE_TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    val DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
}
