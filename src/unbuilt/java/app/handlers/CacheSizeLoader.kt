package app.handlers

import com.talvoza.mymovie.ui.ProfileEditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the cache size off the main thread, then shows it in the clear-cache row.
 */
class CacheSizeLoader(private val activity: ProfileEditActivity) {
    suspend fun load() {
        val cacheSize = withContext(Dispatchers.IO) { CacheManager.getTotalCacheSize(activity) }
        activity.binding.rowClearCache.rowValue.text = ProfileEditActivity.formatSize(activity, cacheSize)
    }
}
