package app.player

import android.util.Log
import com.talvoza.mymovie.network.PlayUrlFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

class PlayUrlFetcher(
    private val repository: PlayerViewModelState,
    private val playId: Int,
    private val vodId: Int,
    private val lineId: Int,
    private val episodeNum: Int,
    private val quality: String,
    private val episodeIndex: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) = fetch()

    /**
     * 拉取当前集数的真实播放地址列表，并将结果回写到 ViewModel 状态。
     */
    suspend fun fetch() {
        // Non-positive ids skip the request; a message and a false state are posted instead.
        if (playId <= 0 || vodId <= 0) {
            val message = "无效的播放参数: playId=$playId, vodId=$vodId"
            repository.messageData.postValue(message)
            repository.stateData.postValue(false)
            Log.e("PlayerConfigManager", message)
            return
        }

        // Any exception during collection, except cancellation, posts its message, or a default,
        // and a false state.
        try {
            // episodeIndex goes only to the collector, not to the request.
            // PlayUrlFlow hands its arguments on to getPlayUrl(play_id, vod_id, pid, quality) in
            // this order (the line is not sent).
            flow { PlayUrlFlow(playId, vodId, lineId, episodeNum, quality).collectInto(this) }
                .collect(PlayUrlCollector(repository, playId, vodId, lineId, episodeNum, episodeIndex))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            repository.messageData.postValue(e.message ?: "获取播放地址过程中发生异常")
            repository.stateData.postValue(false)
            Log.e("PlayerConfigManager", "获取播放地址过程中发生异常", e)
        }
    }
}
