package app.util

import app.support.VodPlayPolicy
import com.talvoza.mymovie.model.VodInfo

object VodInfoUtils {

    /** Index of the first VIP-locked episode (= the free episode count), or -1 when none is locked. */
    fun startIndex(vod: VodInfo): Int = VodPlayPolicy.getFreeEpisodes(vod)
}
