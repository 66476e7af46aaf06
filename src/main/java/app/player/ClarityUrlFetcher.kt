/*
 * Requests the play address for a chosen quality and, on success, rebuilds the controller's
 * session and quality list, picks a target quality and switches playback to it. The loading view
 * is hidden whatever the outcome. A transport failure or a non-200 code only logs and shows a
 * toast, leaving the controller's state as it was. A missing data payload changes nothing further.
 */
package app.player

import android.util.Log
import android.view.View
import android.widget.Toast
import com.talvoza.mymovie.model.ClarityOption
import com.talvoza.mymovie.model.PlaybackSession
import com.talvoza.mymovie.network.ApiService
import kotlinx.coroutines.CoroutineScope

class ClarityUrlFetcher(
    private val session: PlaybackSession,
    private val preferredQuality: String,
    private val controller: PlayerController,
    private val fallbackIndex: Int,
    private val autoPlay: Boolean) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) = fetch()

    /**
     * 请求指定清晰度的播放地址，并切换到该清晰度。
     */
    suspend fun fetch() {
        ApiService.getInstance().getPlayUrl(
            session.playId,
            session.vodId,
            session.episodePid,
            preferredQuality
        ).let { result ->
            controller.loadingView?.visibility = View.GONE
            // The failure branch returns the Unit from show(), so the elvis path runs only on
            // success.
            result.exceptionOrNull()?.let {
                Log.e("PlayerController", "请求清晰度播放地址失败", it)
                Toast.makeText(
                    controller.activity,
                    it.message ?: "加载清晰度失败",
                    Toast.LENGTH_SHORT
                ).show()
            } ?: result.getOrThrow().let { response ->
                if (response.code != 200) {
                    // Any code other than 200 counts as a failure, even when data is present.
                    Log.w("PlayerController", "请求清晰度失败: code=${response.code}, message=${response.message ?: "加载清晰度失败"}")
                    Toast.makeText(controller.activity, response.message ?: "加载清晰度失败", Toast.LENGTH_SHORT).show()
                } else {
                    response.data?.let {
                        // 更新当前播放会话
                        val newSession = session.copy(playUrl = it)
                        controller.currentSession = newSession
                        controller.clarityOptions = ClarityOption.fromQualityUrls(
                            newSession.playUrl.quality_urls
                        )
                        // The index comes from the server's current_quality if it falls inside the
                        // list, otherwise from fallbackIndex, otherwise 0. For example, with 3
                        // options, current_quality 5 and fallbackIndex 1, the result is 1.
                        val actualTargetClarityIndex =
                            newSession.playUrl.current_quality.takeIf { index ->
                                index >= 0 && index < controller.clarityOptions.size
                            }
                                ?: fallbackIndex.takeIf { index ->
                                    index >= 0 && index < controller.clarityOptions.size
                                }
                                ?: 0
                        val targetClarityOption = controller.clarityOptions.getOrNull(actualTargetClarityIndex)
                        // An empty option list makes getOrNull return null. So does the chosen
                        // option lacking a playable URL; in both cases the session and options
                        // stay updated but playback does not switch.
                        if (targetClarityOption == null || !targetClarityOption.hasPlayableUrl()) {
                            Log.w("PlayerController", "接口未返回真实播放地址: ${targetClarityOption?.getDisplayName()}, url=${targetClarityOption?.url}")
                            Toast.makeText(controller.activity, "该清晰度暂无可播放地址", Toast.LENGTH_SHORT).show()
                            controller.refreshEpisodeControls()
                        } else {
                            controller.changeClarity(actualTargetClarityIndex, targetClarityOption, targetClarityOption.url, autoPlay)
                            controller.refreshEpisodeControls()
                        }
                    }
                }
            }
        }
    }
}
