/*
 * Loads one movie's detail by collecting MovieDetailCollector's flow into FlowResultCollector and
 * reports any exception on the view model.
 */
package app.viewmodel

import android.util.Log
import com.talvoza.mymovie.network.MovieDetailCollector
import app.player.FlowResultCollector
import kotlin.coroutines.cancellation.CancellationException

class MovieDetailCoroutine(
    private val viewModel: MovieDetailViewModel,
    private val movieId: Int
) {
    suspend fun run() {
        try {
            MovieDetailCollector(movieId)().collect(FlowResultCollector(3, viewModel))
        } catch (e: CancellationException) {
            // Cancellation passes through. Other errors use setValue, so run must be called on the
            // main thread.
            throw e
        } catch (e: Exception) {
            val message = e.message ?: "加载电影详情时发生异常"
            viewModel.errorLiveData.value = message
            viewModel.loadingLiveData.value = false
            Log.e(viewModel.tag, "电影详情加载异常", e)
        }
    }
}
