package app.handlers

import L.I0_2
import L.w_2
import android.view.View
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.drm.KeyRequestInfo
import b2.c_2
import com.talvoza.mymovie.ui.MovieDetailActivity
import org.eclipse.jetty.security.LoginService
import org.eclipse.jetty.security.authentication.AuthorizationService
import org.eclipse.jetty.server.UserIdentity

// One callback object for several interfaces; [type] picks the analytics event to forward.
class AnalyticsEventDispatcher(
    private val eventTime: Any,
    private val extra: Any,
    private val type: Int
) : w_2,
    ListenerSet.Event<Any>,
    ListenerSet.IterationFinishedEvent<Any>,
    AuthorizationService {

    /**
     * Each code fixes what extra must be; a mismatch throws ClassCastException when invoke runs.
     */
    private companion object {
        const val TYPE_TRACKS = 7
        const val TYPE_CUE_LIST = 9
        const val TYPE_PARAMS = 1
        const val TYPE_PLAYER_COMMANDS = 3
        const val TYPE_AUDIO_ATTRIBUTES = 5
        const val TYPE_METADATA = 6
        const val TYPE_DRM_LICENSE = 8
        const val TYPE_DEVICE_INFO = 10
        const val TYPE_VIDEO_SIZE = 11
        const val TYPE_TRACK_PARAMS = 2
    }

    /**
     * In this path eventTime must be an AnalyticsListener.EventTime.
     */
    override fun invoke(listener: Any) {
        val eventTimeValue = eventTime as AnalyticsListener.EventTime
        when (type) {
            TYPE_PARAMS -> DefaultAnalyticsCollector.H(eventTimeValue, extra as PlaybackParameters, listener as AnalyticsListener)
            TYPE_TRACKS -> DefaultAnalyticsCollector.w(eventTimeValue, extra as Tracks, listener as AnalyticsListener)
            TYPE_PLAYER_COMMANDS -> DefaultAnalyticsCollector.c0(eventTimeValue, extra as Player.Commands, listener as AnalyticsListener)
            TYPE_AUDIO_ATTRIBUTES -> DefaultAnalyticsCollector.g(eventTimeValue, extra as AudioAttributes, listener as AnalyticsListener)
            TYPE_METADATA -> DefaultAnalyticsCollector.D(eventTimeValue, extra as Metadata, listener as AnalyticsListener)
            TYPE_CUE_LIST -> DefaultAnalyticsCollector.L(eventTimeValue, extra as List<*>, listener as AnalyticsListener)
            TYPE_DRM_LICENSE -> DefaultAnalyticsCollector.e0(eventTimeValue, extra as KeyRequestInfo, listener as AnalyticsListener)
            TYPE_DEVICE_INFO -> DefaultAnalyticsCollector.z(eventTimeValue, extra as DeviceInfo, listener as AnalyticsListener)
            TYPE_VIDEO_SIZE -> DefaultAnalyticsCollector.p(eventTimeValue, extra as VideoSize, listener as AnalyticsListener)
            TYPE_TRACK_PARAMS -> {
                DefaultAnalyticsCollector.a(eventTimeValue, extra as TrackSelectionParameters, listener as AnalyticsListener)
            }
            else -> DefaultAnalyticsCollector.j0(eventTimeValue, extra as CueGroup, listener as AnalyticsListener)
        }
    }

    /**
     * This path ignores type and reads the same fields differently: eventTime as a
     * DefaultAnalyticsCollector and extra as a Player.
     */
    override fun invoke(listener: Any, flags: FlagSet) {
        DefaultAnalyticsCollector.A(
            eventTime as DefaultAnalyticsCollector,
            extra as Player,
            listener as AnalyticsListener,
            flags)
    }

    /**
     * Here eventTime must be a LoginService; extra is passed on without a cast.
     */
    override fun getUserIdentity(request: c_2, name: String): UserIdentity? {
        return AuthorizationService.a(
            eventTime as LoginService,
            extra,
            request,
            name)
    }

    /**
     * Here both fields must be Views.
     */
    override fun onApplyWindowInsets(view: View, insets: I0_2): I0_2 {
        MovieDetailActivity.applyInsetsPadding(
            eventTime as View,
            extra as View,
            insets)
        // The insets are returned as received.
        return insets
    }
}
