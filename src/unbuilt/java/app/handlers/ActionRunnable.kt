package app.handlers

import android.app.Activity
import android.os.Build
import android.os.Trace
import android.widget.EditText
import androidx.activity.l_2
import androidx.activity.n_2
import androidx.core.app.d_2
import androidx.core.app.e_2
import androidx.fragment.app.x_2
import androidx.lifecycle.K_2
import androidx.lifecycle.Lifecycle
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import app.config.EmojiConfig
import app.emoji.FontLoader
import app.graphics.TypefaceBuilder
import app.io.AvatarBinder
import app.player.ViewActionTask
import app.sheet.SettlingTracker
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.common.util.concurrent.C_2
import com.talvoza.mymovie.ui.ProfileEditActivity
import org.eclipse.jetty.io.RetainableByteBuffer
import org.eclipse.jetty.server.handler.ContextHandlerCollection
import org.eclipse.jetty.util.thread.strategy.ProduceExecuteConsume
import org.jupnp.QueueingThreadPoolExecutor
import org.jupnp.model.gena.RemoteGENASubscription
import org.jupnp.protocol.sync.SendingRenewal

/**
 * Dispatches on kind. target must be the type the matching branch casts to, or a
 * ClassCastException is thrown. Any kind outside 0 to 22 casts target to SettlingTracker.
 */
class ActionRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val act = target as ProfileEditActivity
                // getIdentifier returns 0 when the dimen is not found, so the top padding then
                // falls back to 0. The other three paddings are kept as they are.
                val resourceId = act.resources.getIdentifier("status_bar_height", "dimen", "android")
                val statusBarHeight = if (resourceId > 0) act.resources.getDimensionPixelSize(resourceId) else 0
                act.binding.topBar.setPadding(act.binding.topBar.paddingLeft, statusBarHeight, act.binding.topBar.paddingRight, act.binding.topBar.paddingBottom)
            }
            1 -> {
                val loader = target as FontLoader
                // With no callback set, this returns before any fetch is made.
                synchronized(loader.lock) {
                    if (loader.callback == null) return
                }
                // This holds any Throwable from the fetch or the build. Only the success path
                // returns early, so every other path reaches onFailed and then finish.
                val failure: Throwable = try {
                    val fr = loader.fetch()
                    val status = fr.status
                    if (status == 2) {
                        synchronized(loader.lock) { }
                    }
                    // Only status 0 builds a typeface. Any other status becomes a RuntimeException
                    // that carries it in the message, such as "(1)".
                    if (status == 0) {
                        try {
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                            // Each beginSection has its endSection in a finally, so the trace
                            // sections stay balanced even when a step throws.
                            val helper = try {
                                val tf = TypefaceBuilder.instance.createTypeface(loader.context, arrayOf(fr), 0)
                                val b = AvatarBinder.openMappedBuffer(loader.context, fr.uri)
                                // A null buffer or typeface is turned into a failure and reported
                                // through onFailed.
                                if (b == null || tf == null) throw RuntimeException("Unable to open file.")
                                Trace.beginSection("EmojiCompat.MetadataRepo.create")
                                try { EmojiConfig(tf, com.bumptech.glide.c_2.E(b)) } finally { Trace.endSection() }
                            } finally { Trace.endSection() }
                            // The callback is read again under the lock and null-checked, so a
                            // callback cleared in the meantime gets nothing.
                            synchronized(loader.lock) { loader.callback?.onLoaded(helper) }
                            loader.finish()
                            return
                        } catch (e: Throwable) {
                            e
                        }
                    } else RuntimeException("fetchFonts result is not OK. ($status)")
                } catch (e: Throwable) {
                    e
                }
                synchronized(loader.lock) { loader.callback?.onFailed(failure) }
                loader.finish()
            }
            2 -> (target as x_2).invalidateMenu()
            3 -> {
                val holder = target as l_2
                // The task runs once and is then nulled, so a repeat run does nothing. If run
                // throws, i is left set.
                holder.i?.let {
                    it.run()
                    holder.i = null
                }
            }
            4 -> n_2.a(target as n_2)
            5 -> {
                val act = target as Activity
                // A finishing activity is not recreated.
                if (!act.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt >= 28) act.recreate()
                    else {
                        val isOreoMr1 = sdkInt == 26 || sdkInt == 27
                        val handler = e_2.f
                        // On 26 and 27 this path also needs handler to be non-null. If any
                        // condition fails, control skips to the plain recreate at the end.
                        if ((!isOreoMr1 || handler != null) && (e_2.e != null || e_2.d != null)) {
                            try {
                                val resumed = e_2.c.get(act)
                                if (resumed != null) {
                                    val intent = e_2.b.get(act)
                                    if (intent != null) {
                                        val context = act.application
                                        val callbacks = d_2(act)
                                        // The callbacks are registered before the recreate. The
                                        // task posted with code 7 is queued on both success and
                                        // failure.
                                        context.registerActivityLifecycleCallbacks(callbacks)
                                        val mainHandler = e_2.g
                                        mainHandler.post(C_2(callbacks, resumed, 6))
                                        try {
                                            if (isOreoMr1) handler.invoke(intent, resumed, null, null, 0, false, null, null, false, false)
                                            else act.recreate()
                                        } catch (e: Throwable) {
                                            mainHandler.post(C_2(context, callbacks, 7))
                                            // The outer catch swallows this rethrow, so a failed
                                            // attempt still ends in the plain recreate below.
                                            throw e
                                        }
                                        mainHandler.post(C_2(context, callbacks, 7))
                                        // Returning here skips the fallback recreate.
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // falls back to a plain recreate below
                            }
                        }
                        act.recreate()
                    }
                }
            }
            6 -> {
                val fragment = target as K_2
                val startingChanges = fragment.i
                val realOwner = fragment.m
                // ON_PAUSE is sent only when startingChanges is zero. ON_STOP also needs e to be
                // zero and j to be true.
                if (startingChanges == 0) {
                    fragment.j = true
                    realOwner.e(Lifecycle.Event.ON_PAUSE)
                }
                if (fragment.e == 0 && fragment.j) { realOwner.e(Lifecycle.Event.ON_STOP); fragment.k = true }
            }
            7 -> DefaultAnalyticsCollector.R(target as DefaultAnalyticsCollector)
            8 -> SsMediaSource.a(target as SsMediaSource)
            9 -> AdsMediaSource.d(target as AdsMediaSource)
            10 -> DefaultTrackSelector.c(target as DefaultTrackSelector)
            11 -> {
                val editText = target as EditText
                editText.requestFocus()
                // Focus is requested at once. The follow-up task runs on a later pass of the
                // view's message queue.
                editText.post(ViewActionTask(editText, 2))
            }
            12 -> (target as com.google.android.material.textfield.c_2).t(true)
            13 -> {
                val menu = target as com.google.android.material.textfield.j_2
                // The popup state is read once, so t and m get the same value.
                val shown = menu.h.isPopupShowing
                menu.t(shown)
                menu.m = shown
            }
            14 -> (target as TextInputLayout).k.requestLayout()
            15 -> (target as com.google.android.material.timepicker.e_2).m()
            16 -> (target as CarouselLayoutManager).requestLayout()
            17 -> (target as RetainableByteBuffer).release()
            18 -> ContextHandlerCollection.c(target as ContextHandlerCollection)
            19 -> ProduceExecuteConsume.a(target as ProduceExecuteConsume)
            20 -> QueueingThreadPoolExecutor.a(target as QueueingThreadPoolExecutor)
            21 -> SendingRenewal.c(target as SendingRenewal)
            22 -> (target as RemoteGENASubscription).establish()
            else -> {
                val tracker = target as SettlingTracker
                // This is cleared first so it is already false when settle runs.
                tracker.posted = false
                val behavior = tracker.owner as SideSheetBehavior<*>
                val dragHelper = behavior.i
                // While the drag helper keeps settling, settling continues toward targetState.
                // Otherwise, when h is 2, the target state is applied directly.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.settle(tracker.targetState)
                } else if (behavior.h == 2) {
                    behavior.w(tracker.targetState)
                }
            }
        }
    }
}
