/*
 * Collects the danmaku flow for one video and episode, passing each emission to a
 * FlowResultCollector bound to the controller.
 */
package app.player

import com.talvoza.mymovie.network.danmakuFlow

class PlayerFlowCollector(
    private val player: PlayerController,
    private val vodId: Int,
    private val episodePid: Int
) {

    /**
     * 拉取弹幕数据，并交给控制器的收集器处理。
     */
    suspend fun run() {
        danmakuFlow(vodId, episodePid).collect(FlowResultCollector(0, player))
    }
}
