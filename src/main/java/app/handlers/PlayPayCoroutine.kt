/*
 * Sends a paid-play request for the selected line and current episode while a loading overlay is
 * visible. On a code 200 response it hides the payment layer and starts playback through the view
 * model; a failed response, a failed result or a thrown exception each ends in a log entry and a
 * toast.
 */
package app.handlers

import android.util.Log
import android.view.View
import android.widget.Toast
import kotlin.coroutines.cancellation.CancellationException
import com.talvoza.mymovie.network.ApiService
import com.talvoza.mymovie.ui.MovieDetailActivity

suspend fun playPay(activity: MovieDetailActivity, accessId: Int) {
    try {
        activity.loadingOverlay.visibility = View.VISIBLE
        val lines = activity.playLines
        // An out-of-range index gives null here, so the request is sent with a null line index and
        // playback is skipped after success.
        val selectedLine = lines.getOrNull(activity.selectedLineIndex)

        val result = ApiService.getInstance().queryPlayRecords(
            accessId = accessId,
            movieId = activity.movieId,
            lineIndex = selectedLine?.line,
            episodeId = activity.currentEpisodeIndex + 1
        )
        // The overlay is hidden before branching, so every path that does not throw clears it.
        activity.loadingOverlay.visibility = View.GONE
        if (result.isSuccess) {
            val response = result.getOrNull()
            if (response != null && response.code == 200) {
                Toast.makeText(activity, response.message ?: "支付成功", Toast.LENGTH_SHORT).show()
                activity.hidePaymentLayer()
                selectedLine?.let { activity.viewModel.playEpisode(activity.movieId, it, activity.currentEpisodeIndex) }
            } else {
                val msg = response?.message ?: "支付失败"
                Log.e("MovieDetail", "支付失败: $msg")
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
            }
        } else {
            val msg = result.exceptionOrNull()?.message ?: "支付请求失败"
            Log.e("MovieDetail", "支付请求失败: $msg")
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops without showing the generic error toast.
        throw e
    } catch (e: Exception) {
        // A throw skips the earlier hide, so the overlay is cleared here too.
        activity.loadingOverlay.visibility = View.GONE
        Log.e("MovieDetail", "支付异常", e)
        Toast.makeText(activity, "支付异常: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}
