/*
 * Observes a lifecycle to send usage events. A launch event goes out on the first start, or after
 * more than thirty minutes in the background. Heartbeat events carry the foreground seconds since
 * the previous tick. onStart resets the tick and starts a heartbeat that repeats every five
 * minutes on an IO scope; onStop cancels it, sends a final heartbeat and records when the
 * background period began. app must be assigned before any report is sent, and nothing is sent
 * while reportingEnabled is false.
 */
package app.support

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.info.AppInfo
import com.talvoza.mymovie.MyApplication
import com.talvoza.mymovie.network.ApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.min

object AppForegroundTracker : DefaultLifecycleObserver {
    lateinit var app: MyApplication
    var registered = false
    /**
     * SupervisorJob stops one failed report coroutine from cancelling the heartbeat loop or other
     * reports.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private var backgroundSinceMillis = 0L
    private var lastTickMillis = 0L
    private var heartbeatJob: Job? = null
    private var launchReported = false
    var reportingEnabled = false

    override fun onStart(owner: LifecycleOwner) {
        val now = SystemClock.elapsedRealtime()
        // backgroundSinceMillis stays 0 until the first onStop. Example: stopped at 1,000,000 and
        // started again at 2,900,000 gives 1,900,000 ms, which is more than 1,800,000, so launch
        // is reported again.
        val shouldReportLaunch = launchReported.not() || (backgroundSinceMillis > 0 && now - backgroundSinceMillis > 30 * 60 * 1000L)
        if (shouldReportLaunch) {
            launchReported = true
            reportOnce("launch", 0)
        }
        // Resetting the tick here keeps background time out of the next heartbeat.
        lastTickMillis = now
        // Cancelling any earlier loop keeps exactly one heartbeat loop running.
        heartbeatJob?.cancel()
        heartbeatJob = scope.launch {
            while (isActive) {
                delay(300000L)
                reportHeartbeat()
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        heartbeatJob?.cancel()
        heartbeatJob = null
        // Sends the partial interval since the last tick, which the cancelled loop would otherwise
        // never report.
        reportHeartbeat()
        backgroundSinceMillis = SystemClock.elapsedRealtime()
    }

    private fun reportHeartbeat() {
        val now = SystemClock.elapsedRealtime()
        val foregroundSeconds = ((now - lastTickMillis) / 1000L).toInt()
        lastTickMillis = now
        // Intervals under five seconds are dropped, and since lastTickMillis has already moved,
        // those seconds are lost rather than carried over. Larger values are capped, so 2,500 s
        // reports as 1,800.
        if (foregroundSeconds >= 5) {
            val capped = min(foregroundSeconds, 1800)
            reportOnce("heartbeat", capped)
        }
    }

    private fun reportOnce(event: String, foregroundSeconds: Int) {
        // A disabled tracker still advances its tick and launch state; only the network call is
        // skipped.
        if (reportingEnabled.not()) return
        scope.launch {
            try {
                ApiService.getInstance().reportStatsBatch(
                    AppInfo.getDeviceId(app),
                    AppInfo.getVersion(),
                    AppInfo.getChannel(app),
                    event,
                    foregroundSeconds
                ).onFailure { e ->
                    Log.w("AppStatReporter", "上报失败: event=$event ${e.message}")
                }
            } catch (e: Exception) {
                Log.w("AppStatReporter", "上报异常: event=$event", e)
            }
        }
    }
}
