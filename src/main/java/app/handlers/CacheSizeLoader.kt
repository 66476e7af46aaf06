/*
 * Measures the total cache size on the IO dispatcher, then writes the formatted size into the
 * clear-cache row of the profile screen.
 */
package app.handlers

import com.talvoza.mymovie.ui.ProfileEditActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheSizeLoader(private val activity: ProfileEditActivity) {
    suspend fun load() {
        // CacheManager.getTotalCacheSize is the CacheSizeCoroutine body (cache dir sizes).
        @Suppress("UNCHECKED_CAST")
        val cacheSize = withContext(Dispatchers.IO, CacheSizeCoroutine(activity, null) as suspend CoroutineScope.() -> Long)
        // withContext resumes on the caller's context, so the view is updated outside the IO pool.
        activity.binding.rowClearCache.rowValue.text = activity.formatSize(cacheSize)
    }
}
