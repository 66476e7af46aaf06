/*
 * Clears the profile screen's cached data in one pass: the internal and external cache
 * directories, two API cache files, the DataCacheManager preferences and Glide's disk cache. The
 * steps run in order inside runCatching, so the first uncaught exception skips the remaining steps
 * and is logged, then returned as a failed Result.
 */
package app.handlers

import android.util.Log
import app.support.ApiResponseCache
import app.support.DataCacheManager
import com.bumptech.glide.Glide
import com.talvoza.mymovie.ui.ProfileEditActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope

class CacheClearTask(
    private val activity: ProfileEditActivity,
    private val scope: CoroutineScope,
) {

    suspend fun run(): Result<Unit> =
        runCatching<Unit> {
            activity.clearDirectory(activity.cacheDir)
            // externalCacheDir can be null, and then this step is skipped.
            activity.externalCacheDir?.let(activity::clearDirectory)
            // Errors around the two API cache files are only logged here, so they never stop the
            // preferences and Glide steps below.
            try {
                val cacheDir = ApiResponseCache.getCacheDir(activity)
                val baseInfoFile = File(cacheDir, "base_info.json")
                val cacheTimeFile = File(cacheDir, "cache_time.txt")
                if (baseInfoFile.exists()) {
                    baseInfoFile.delete()
                }
                if (cacheTimeFile.exists()) {
                    cacheTimeFile.delete()
                }
            } catch (e: Exception) {
                Log.e("CacheUtils", "\u6e05\u9664API\u57fa\u7840\u6570\u636e\u7f13\u5b58\u5931\u8d25", e)
            }
            DataCacheManager.getInstance(activity).prefs.edit().clear().apply()
            // Must run off the main thread; Glide throws otherwise.
            Glide.get(activity).clearDiskCache()
        }.onFailure { error ->
            Log.e(activity.logTag, "\u6e05\u7406\u7f13\u5b58\u5931\u8d25", error)
        }
}
