package app.callbacks2

import android.net.Uri
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.datasource.ByteArrayDataSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.handlers.RankingRefreshTask
import app.player.PlayerController

import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture
import com.talvoza.mymovie.MainActivity
import com.talvoza.mymovie.ui.ChaseDramaActivity
import com.talvoza.mymovie.ui.MyPlaylistsActivity
import com.talvoza.mymovie.ui.MyRequestsActivity
import com.talvoza.mymovie.ui.PlaylistDetailActivity
import com.talvoza.mymovie.ui.RankingActivity
import com.talvoza.mymovie.ui.UserCenterActivity
import com.talvoza.mymovie.ui.WatchHistoryActivity
import com.shuyu.gsyvideoplayer.listener.LockClickListener

import kotlinx.coroutines.launch

import org.eclipse.jetty.client.ConnectionPool
import org.eclipse.jetty.client.HttpDestination
import org.eclipse.jetty.client.http.HttpClientTransportOverHTTP

// Shared implementation of several single-method callbacks; [kind] selects the action
// for methods that more than one caller uses, and [target] is the object it acts on.
class DispatchingCallback(
    val kind: Int,
    val target: Any,
) : ItemsMapper,
    SwipeRefreshLayout.OnRefreshListener,
    LockClickListener,
    ListenerSet.IterationFinishedEvent,
    AsyncFunction,
    ByteArrayDataSource.UriResolver,
    DefaultTrackSelector.TrackInfo.Factory,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    BinarySearchSeeker.SeekTimestampConverter,
    ReorderingBufferQueue.OutputConsumer,
    Consumer,
    ConnectionPool.Factory {
    /**
     * Each kind expects a matching target type; a mismatched pair throws ClassCastException on the
     * cast.
     */
    override fun onRefresh() {
        val self = target
        when (kind) {
            1 -> {
                val activity = self as MainActivity
                activity.TAG
                activity.apiViewModel.loadType(activity.currentPage, true)
            }
            5 -> {
                val activity = self as ChaseDramaActivity
                val viewModel = activity.viewModel
                val sortOrder = viewModel.sortOrder
                viewModel.sortOrder = sortOrder
                // Reloads from page 1 with the sort order unchanged; the true flag is passed on
                // every refresh path here.
                viewModel.refresh(1, true)
            }
            7 -> {
                val activity = self as MyPlaylistsActivity
                MyPlaylistsActivity.ZERO_VALUE
                activity.loadPlaylists(true, false)
            }
            8 -> {
                val activity = self as MyRequestsActivity
                MyRequestsActivity.ZERO_VALUE
                activity.loadRequests(true, false)
            }
            9 -> {
                PlaylistDetailActivity.ZERO_VALUE
                (self as PlaylistDetailActivity).loadDetails(true)
            }
            10 -> {
                val activity = self as RankingActivity
                activity.TAG

                // Runs on the activity's lifecycleScope, so the work is cancelled once the
                // activity is destroyed.
                activity.lifecycleScope.launch {
                    RankingRefreshTask(activity)
                }
            }
            11 -> {
                UserCenterActivity.DEFAULT_VALUE
                (self as UserCenterActivity).refreshData(true)
            }
            else -> {
                // Every kind not matched above, including any unlisted value, lands here, so
                // target must be a WatchHistoryActivity.
                val activity = self as WatchHistoryActivity
                WatchHistoryActivity.DEFAULT_COUNT
                activity.loadHistory(true, false)
            }
        }
    }

    /**
     * Only kind 20 goes to the extractor; every other kind expects a CuesReceiver target.
     */
    override fun accept(value: Any?) {
        when (kind) {
            20 -> {
                SubtitleExtractor.a(target as SubtitleExtractor, value as CuesWithTiming)
            }
            else -> {
                (target as CuesReceiver).handleCues(value as CuesWithTiming)
            }
        }
    }

    /**
     * This and the overrides below ignore kind; each casts target to the single type it needs.
     */
    override fun apply(input: Any?): ListenableFuture = SimpleBasePlayer.o(target as ListenableFuture, input)

    override fun consume(
        presentationTimeUs: Long,
        data: ParsableByteArray,
    ) {
        FragmentedMp4Extractor.c(target as FragmentedMp4Extractor, presentationTimeUs, data)
    }

    override fun create(
        rendererIndex: Int,
        trackGroup: TrackGroup,
        formatSupports: IntArray,
    ): List<*> = DefaultTrackSelector.b(target as DefaultTrackSelector.Parameters, rendererIndex, trackGroup, formatSupports)

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition) = RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)

    override fun mapItems(
        key: Any?,
        items: Any?,
    ): Any? {
        // items must be a List; null or any other type fails the cast and throws.
        val self = target as ItemMappingSource
        // The same key is bound to the mapper, so every item in the list is mapped with it.
        return RankingViewModel.mapList(items as List<*>, BoundItemMapper(self.mapper, key))
    }

    override fun invoke(
        listener: Any?,
        flags: FlagSet,
    ) {
        SimpleBasePlayer.x(target as SimpleBasePlayer, listener as Player.Listener, flags)
    }

    override fun newConnectionPool(destination: HttpDestination) = HttpClientTransportOverHTTP.c(target as HttpClientTransportOverHTTP, destination)

    /**
     * Locking disables orientation changes and unlocking enables them again; nothing happens when
     * orientationUtils is null.
     */
    override fun onClick(
        view: View,
        lock: Boolean,
    ) {
        (target as PlayerController).orientationUtils?.setEnable(!lock)
    }

    override fun resolve(uri: Uri): ByteArray = ByteArrayDataSource.b(target as ByteArray, uri)

    /**
     * Converts microseconds into a FLAC sample number, the unit the binary search compares
     * against.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long = (target as FlacStreamMetadata).getSampleNumber(timeUs)
}
