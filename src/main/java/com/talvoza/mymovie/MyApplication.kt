package com.talvoza.mymovie

import app.core.StartupInitializer
import app.viewmodel.AppViewModel
import app.support.AppForegroundTracker
import android.app.Application
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.cast.CastCapability
import com.shuyu.gsyvideoplayer.cast.dlna.JupnpDlnaProvider
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager
import tv.danmaku.ijk.media.exo2.ExoSourceManager

class MyApplication : Application(), ViewModelStoreOwner {
    val tag = "MyApplication"

    lateinit var appViewModel: AppViewModel

    companion object {
        lateinit var instance: MyApplication
    }

    // Lazily created application-scoped ViewModelStore.
    val viewModelStoreHolder = lazy { ViewModelStore() }

    override val viewModelStore: ViewModelStore
        get() = viewModelStoreHolder.value

    // Application-scoped CoroutineScope using SupervisorJob so independent child coroutines
    // don't cancel each other on failure.
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()
        // Set first so anything started later in onCreate can reach the application through
        // instance.
        instance = this

        // One factory is created per process and reused on later calls.
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        appViewModel = ViewModelProvider(this, factory).get(AppViewModel::class.java)

        // ── Global Foreground Tracker ─────────────────────────────────────────
        // Register AppForegroundTracker as a process lifecycle observer, only once.
        val tracker = AppForegroundTracker
        // The flag ensures the tracker is registered with the process lifecycle only once.
        if (!AppForegroundTracker.registered) {
            AppForegroundTracker.registered = true
            AppForegroundTracker.app = this
            AppForegroundTracker.reportingEnabled = true
            ProcessLifecycleOwner.get().lifecycle.addObserver(tracker)
        }

        // ── GSYVideoManager: switch to Exoplayer2 ─────────
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)

        // ── Cache factory: register ExoPlayerCacheManager ─────────────────
        CacheFactory.setCacheManager(ExoPlayerCacheManager::class.java)

        // ── Disk cache size ──────────────────────────────────────────────
        ExoSourceManager.setCacheMaxSize(256L * 1024 * 1024) // 256 MB disk cap

        GSYVideoType.setShowType(0)
        GSYVideoType.setRenderType(0)

        // ── DLNA Cast Provider ────────────────────────────────────────────
        // Register the JupnpDlnaProvider into the global CastCapability gateway.
        try {
            CastCapability.getInstance().registerProvider(JupnpDlnaProvider())
        } catch (t: Throwable) {
            Log.e("DLNACastManager", "注册 DLNA provider 失败", t)
        }

        // Run initialization on an IO background coroutine to avoid blocking the main thread.
        appScope.launch(Dispatchers.IO) {
            StartupInitializer(this@MyApplication).run()
        }
    }
}
