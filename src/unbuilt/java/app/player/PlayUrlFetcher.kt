package app.player

import android.util.Log
import com.talvoza.mymovie.network.PlayerRepository

class PlayUrlFetcher(
    private val stateData: PlayerViewModelState,
    private val playId: Int,
    private val vodId: Int,
    private val line: Int,
    private val pid: Int,
    private val preferredQuality: String,
    private val episodeIndex: Int) {

    /**
     * 拉取当前集数的真实播放地址列表，并将结果回写到 ViewModel 状态。
     */
    suspend fun fetch() {
        // Non-positive ids skip the request; a message and a false state are posted instead.
        if (playId <= 0 || vodId <= 0) {
            val message = "无效的播放参数: playId=$playId, vodId=$vodId"
            stateData.messageData.g(message)
            stateData.stateData.g(false)
            Log.e("PlayerConfigManager", message)
            return
        }

        // Any exception during collection posts its message, or a default, and a false state.
        try {
            // episodeIndex goes only to the collector, not to the request.
            PlayerRepository.playUrlFlow(playId, vodId, line, pid, preferredQuality)
                .collect(PlayUrlCollector(stateData, playId, vodId, line, pid, episodeIndex))
        } catch (e: Exception) {
            stateData.messageData.g(e.message ?: "获取播放地址过程中发生异常")
            stateData.stateData.g(false)
            Log.e("PlayerConfigManager", "获取播放地址过程中发生异常", e)
        }
    }
}
