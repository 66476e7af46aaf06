/*
 * Handles the splash screen's clickable actions: action 0 cancels the countdown and goes to the
 * main screen, and any other value follows the current ad's link. The link is tried first as a
 * movie id via parseMovieId, then as an http or https URL opened externally, then as a bare
 * positive number. Anything else, a blank link or a thrown exception falls back to the main
 * screen.
 */
package app.handlers

import android.content.Intent
import android.net.Uri
import android.view.View
import com.talvoza.mymovie.ui.SplashAdActivity

class SplashAdClickListener(
    private val activity: SplashAdActivity,
    private val action: Int
) : View.OnClickListener {
        override fun onClick(view: View) {
            if (action == 0) {
                activity.countdownJob?.cancel()
                activity.openMainActivity()
            } else {
                // With no current ad the click does nothing.
                activity.currentAd?.let { ad ->
                    val link = ad.link
                    val tag = activity.logTag
                    try {
                        if (link.isBlank()) {
                            activity.openMainActivity()
                            return
                        }
                        val movieId = activity.parseMovieId(link)
                        if (movieId != null) {
                            activity.openMovieDetail(movieId)
                        } else if (link.startsWith("http://") || link.startsWith("https://")) {
                            activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(link)))
                            activity.openMainActivity()
                        } else {
                            // Trimmed text such as " 42 " opens detail 42, while "0" or "-3" are
                            // rejected.
                            val subjectId = link.trim().toIntOrNull()
                            if (subjectId != null && subjectId > 0) {
                                activity.openMovieDetail(subjectId)
                            } else {
                                android.util.Log.w(tag, "无法识别的链接格式: $link，跳转到主页面")
                                activity.openMainActivity()
                            }
                        }
                    } catch (error: Exception) {
                        android.util.Log.e(tag, "打开广告链接失败: ${error.message}", error)
                        activity.openMainActivity()
                    }
                }
            }
        }
    }
