/*
 * Loads one page of the filtered movie list for FilterActivity and writes the result back into
 * that activity's adapter and paging fields. It reads the classify id and params from the activity
 * and calls requestOnIo. On success it updates the movies, page and hasMore, and every path ends
 * by clearing isLoading.
 */
package app.handlers

import android.util.Log
import com.talvoza.mymovie.ui.FilterActivity
import kotlin.coroutines.cancellation.CancellationException

internal class MovieListLoader(private val activity: FilterActivity, private val page: Int, private val append: Boolean) {
    suspend operator fun invoke() {
        try {
            val result = activity.repository.requestOnIo(activity.selectedClassifyId, page, activity.selectedParams)
            val error = result.exceptionOrNull()
            if (error == null) {
                val response = result.getOrThrow()
                val httpParams = response.data
                if (response.code == 200 && httpParams != null) {
                    val value = httpParams.results
                    // With append true the page replaces the list; otherwise it is added after the
                    // current movies.
                    if (append) {
                        activity.movieAdapter.updateMovies(value)
                    } else {
                        activity.movieAdapter.updateMovies(activity.movieAdapter.movies.toMutableList().apply { addAll(value) })
                    }
                    activity.page = httpParams.page
                    // Ceiling of total / pagesize, with pagesize raised to at least 1; e.g. total
                    // 45 and pagesize 20 give (45 + 19) / 20 = 3 pages.
                    val pageCount = (httpParams.total + (if (httpParams.pagesize >= 1) httpParams.pagesize else 1) - 1) / (if (httpParams.pagesize >= 1) httpParams.pagesize else 1)
                    // At least one page is assumed, so total 0 on page 1 gives hasMore false.
                    activity.hasMore = activity.page < (if (pageCount < 1) 1 else pageCount)
                    Log.d(activity.tag, "加载影片列表成功: 第${page.toInt()}页, ${value.size}部影片, 共${httpParams.total}部")
                } else {
                    Log.e(activity.tag, "加载影片列表失败: code=${response.code} message=${response.message}")
                    if (append) {
                        activity.movieAdapter.updateMovies(emptyList())
                    }
                }
            } else {
                Log.e(activity.tag, "加载影片列表失败", error)
                if (append) {
                    activity.movieAdapter.updateMovies(emptyList())
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of being logged as a load
            // failure.
            throw e
        } catch (e: Exception) {
            Log.e(activity.tag, "加载影片列表异常", e)
            if (append) {
                activity.movieAdapter.updateMovies(emptyList())
            }
        } finally {
            activity.isLoading = false
        }
    }
}
