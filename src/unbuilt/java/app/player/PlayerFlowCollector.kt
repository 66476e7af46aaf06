package app.player

class PlayerFlowCollector(
    private val player: PlayerController,
    private val vodId: Int,
    private val episodePid: Int
) {

    /**
     * 拉取弹幕数据，并交给控制器的收集器处理。
     */
    suspend fun fetch() {
        // Suspends until the danmaku flow completes or the calling coroutine is cancelled.
        player.repository.danmakuFlow(vodId, episodePid).collect(PlayerCollector(0, player))
    }
}
