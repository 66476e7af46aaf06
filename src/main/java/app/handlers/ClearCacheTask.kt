/*
 * Clears cached files on the IO dispatcher, then clears Glide's memory cache, tells the user and
 * reloads the cache size shown on screen.
 */
package app.handlers

import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.talvoza.mymovie.ui.ProfileEditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClearCacheTask(
    private val activity: ProfileEditActivity,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) { CacheClearTask(activity, this).run() }
        // Kept outside withContext, since Glide requires clearMemory to be called on the main
        // thread.
        Glide.get(activity).clearMemory()
        activity.cancelPendingTask()
        activity.showToast("缓存已清理")
        activity.lifecycleScope.launch {
            CacheSizeLoader(activity).load()
        }
    }
}
