/*
 * Fetches the splash ad in a coroutine and records the outcome in the activity's pendingAd for
 * other code to read. Only when isNavigating is already set does it act itself, showing the chosen
 * ad or opening the main screen. Every failure path clears pendingAd: configuration not ready, a
 * failed result, a non-200 code or empty data, or an exception.
 */
package app.handlers

import com.talvoza.mymovie.network.ApiModule
import com.talvoza.mymovie.ui.SplashAdActivity
import kotlin.coroutines.cancellation.CancellationException

class SplashAdLoader(private val activity: SplashAdActivity) {
        suspend fun load() {
            val tag = activity.logTag
            try {
                // Skips the ad request entirely when the key exchange reports not ready.
                val ready = ApiModule.exchangeKeyIfNeeded(activity)
                if (!ready) {
                    android.util.Log.w(tag, "配置未就绪，跳过开屏广告")
                    activity.pendingAd.set(null)
                    if (activity.isNavigating.get()) {
                        activity.openMainActivity()
                    }
                    return
                }
                val result = activity.movieApi.fetchScreenAd()
                if (result.isFailure) {
                    val error = result.exceptionOrNull()
                    android.util.Log.e(tag, "加载开屏广告失败: ${error?.message}")
                    activity.pendingAd.set(null)
                    if (activity.isNavigating.get()) {
                        activity.openMainActivity()
                    }
                    return
                }
                val resp = result.getOrThrow()
                val ads = resp.data
                if (resp.code == 200 && !ads.isNullOrEmpty()) {
                    // Picks one ad at random when several are returned.
                    val selectedAd = ads.random()
                    activity.pendingAd.set(selectedAd)
                    if (activity.isNavigating.get()) {
                        SplashAdActivity.showAd(activity, selectedAd)
                    }
                } else {
                    activity.pendingAd.set(null)
                    if (activity.isNavigating.get()) {
                        activity.openMainActivity()
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (error: Exception) {
                android.util.Log.e(tag, "加载开屏广告异常: ${error.message}", error)
                activity.pendingAd.set(null)
                if (activity.isNavigating.get()) {
                    activity.openMainActivity()
                }
            }
        }
    }
