/*
 * Loads one page of a playlist's detail by collecting the API flow into a PlaylistFlowCollector.
 */
package app.handlers

import com.talvoza.mymovie.network.DanmakuApi
import com.talvoza.mymovie.ui.PlaylistDetailActivity

class PlaylistLoadTask(
    private val activity: PlaylistDetailActivity,
    private val pageNumber: Int,
    private val forceRefresh: Boolean,
) {

    /**
     * Suspends until the flow completes, so it must run inside a coroutine.
     */
    suspend fun run() {
        DanmakuApi.fetchPlaylistDetailFlow(activity.playlistId, pageNumber)
            .collect(PlaylistFlowCollector(activity, pageNumber, forceRefresh, 0))
    }
}
