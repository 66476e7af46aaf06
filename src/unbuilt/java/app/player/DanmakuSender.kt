package app.player

import android.util.Log
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DanmakuSender(
    private val controller: PlayerController,
    private val playId: Int,
    private val content: String,
    private val color: String,
    private val position: Int
) {

    /**
     * 通过接口发送弹幕，并在主线程处理结果。
     */
    suspend fun send() {
        // The repository call runs on the caller's dispatcher; only the result handling moves to
        // Main.
        try {
            val response = controller.repository.sendDanmaku(
                controller.vodId, controller.episodePid, playId, content, color, position
            )
            // Toasts need the main thread. A 200 response shows nothing.
            withContext(Dispatchers.Main) {
                if (response.code != 200) {
                    Log.w("PlayerController", "发送弹幕失败: code=${response.code}, message=${response.message ?: "发送弹幕失败"}")
                    Toast.makeText(controller.activity, response.message ?: "发送弹幕失败", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (error: Exception) {
            Log.e("PlayerController", "发送弹幕异常", error)
            withContext(Dispatchers.Main) {
                Toast.makeText(
                    controller.activity,
                    "发送弹幕失败: ${error.message ?: "未知错误"}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
