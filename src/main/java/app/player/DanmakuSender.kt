/*
 * Sends one danmaku through the network API and moves to the main dispatcher to act on the result,
 * with one coroutine for the server reply and another for a thrown exception.
 */
package app.player

import android.util.Log
import com.talvoza.mymovie.network.DanmakuApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DanmakuSender(
    private val controller: PlayerController,
    private val playId: Int,
    private val content: String,
    private val color: String,
    private val position: Int,
    private val mode: Int = 0
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) = send()

    /**
     * 通过接口发送弹幕，并在主线程处理结果。
     */
    suspend fun send() {
        // The network call runs in the caller's context. Only the result handling is moved to
        // Main.
        try {
            val response = DanmakuApi.sendDanmaku(
                controller.vodId, controller.episodePid, position, content, color, mode
            )
            // Handled on Main (SendDanmakuCoroutine): 0 confirms and shows the text at once; other
            // codes show the server's message.
            @Suppress("UNCHECKED_CAST")
            withContext(
                Dispatchers.Main,
                SendDanmakuCoroutine(response, controller, content, position, color, mode, null) as suspend CoroutineScope.() -> Unit
            )
        } catch (error: Exception) {
            // Logs the error first, then shows the failure on the main thread.
            Log.e("PlayerController", "发送弹幕异常", error)
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.Main, ShowSendFailureCoroutine(controller, error, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
