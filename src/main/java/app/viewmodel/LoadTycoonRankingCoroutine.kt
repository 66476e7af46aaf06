/*
 * Requests the rich list by running RichListFlow into a FlowResultCollector built with 4 and this
 * view model; tycoonLoading is raised before the try, and any failure clears it.
 */
package app.viewmodel

import android.util.Log
import app.player.FlowResultCollector
import com.talvoza.mymovie.network.RichListFlow
import java.util.concurrent.CancellationException

/**
 * 加载富豪榜数据
 */
suspend fun RankingViewModel.loadTycoonRankingCoroutine() {
    tycoonLoading.postValue(true)
    try {
        RichListFlow()(FlowResultCollector(4, this))
    } catch (e: CancellationException) {
        tycoonLoading.postValue(false)
    } catch (e: Exception) {
        Log.e(tag, "富豪榜请求出错", e)
        tycoonErrorMessage.postValue("请求出错: ${e.message}")
        tycoonLoading.postValue(false)
    }
}
