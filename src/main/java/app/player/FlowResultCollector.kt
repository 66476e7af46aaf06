/*
 * Routes each network result collected from a Flow to one screen, with the screen chosen by the
 * fixed `kind`: 0 is danmaku for a PlayerController, 1 is hot search for a SearchActivity, 2 is
 * login for a LoginViewModel, 3 is movie detail for a MovieDetailViewModel, and any other value is
 * the tycoon ranking for a RankingViewModel. `target` is cast to the class that `kind` expects on
 * every emit, so a mismatched pair throws ClassCastException at the first emitted value. Each
 * branch turns loading, success and error results into that screen's fields, LiveData, preferences
 * or log output.
 */
package app.player

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.content.edit
import com.talvoza.mymovie.model.DanmakuItem
import com.talvoza.mymovie.model.DanmakuResponse
import com.talvoza.mymovie.model.DetailResponse
import com.talvoza.mymovie.model.LoginResponse
import com.talvoza.mymovie.model.RichListResponse
import com.talvoza.mymovie.model.SearchHotResponse
import com.talvoza.mymovie.model.UserInfo
import com.talvoza.mymovie.network.ApiLoadingResult
import com.talvoza.mymovie.network.ApiErrorResult
import com.talvoza.mymovie.network.ApiSuccessResult
import com.talvoza.mymovie.network.ApiResult
import com.talvoza.mymovie.ui.SearchActivity
import app.viewmodel.LoginViewModel
import app.viewmodel.MovieDetailViewModel
import app.viewmodel.RankingViewModel
import kotlinx.coroutines.flow.FlowCollector

/** 按 [kind] 分发处理各界面网络请求结果的 Flow 收集器。 */
internal class FlowResultCollector(
    private val kind: Int,
    private val target: Any
) : FlowCollector<Any> {
    /**
     * Called once for each element of the collected flow; `kind` and `target` never change, so one
     * collector instance only ever serves one screen.
     */
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                // This cast checks only that the value is an ApiResult, because the type argument
                // is erased at runtime; this is why the success branch still uses a safe `as?`
                // cast.
                val result = value as ApiResult<DanmakuResponse>
                val controller = target as PlayerController
                when (result) {
                    is ApiLoadingResult -> {
                        Log.d("PlayerController", "正在加载弹幕...")
                    }
                    is ApiSuccessResult -> {
                        // When the payload is not a DanmakuResponse or its data is null, an empty
                        // list is stored instead.
                        val body = (result.value as? DanmakuResponse)?.data ?: emptyList()
                        controller.danmakuData = body
                        // The list is posted to the main looper inside MainThreadTask with mode 4,
                        // so that work runs on the main thread whichever dispatcher `emit` is
                        // called on.
                        Handler(Looper.getMainLooper()).post(MainThreadTask(controller, body, 4))
                    }
                    is ApiErrorResult -> {
                        val message = result.message
                        Log.e("PlayerController", "弹幕加载失败: $message")
                        // A failed load replaces any earlier danmaku list with an empty one.
                        controller.danmakuData = emptyList<DanmakuItem>()
                    }
                }
            }
            1 -> {
                val result = value as ApiResult<SearchHotResponse>
                val activity = target as SearchActivity
                when (result) {
                    is ApiSuccessResult -> {
                        val body = result.value
                        // Only a response with code 200 counts; any other code, or a null body, is
                        // treated as an empty list.
                        val hotList = if (body != null && body.code == 200) body.data else emptyList()
                        // When the list is empty, the hot-search title and container are left at
                        // whatever visibility they already had.
                        if (hotList.isNotEmpty()) {
                            activity.hotSearchTitle.visibility = View.VISIBLE
                            activity.hotSearchContainer.visibility = View.VISIBLE
                            activity.showHistoryChips(activity.hotSearchContainer, hotList)
                        }
                    }
                    is ApiErrorResult -> {
                        val message = result.message
                        Log.e(activity.TAG, "获取热门搜索数据失败: $message")
                    }
                    is ApiLoadingResult -> Unit
                }
            }
            2 -> {
                val result = value as ApiResult<LoginResponse>
                val viewModel = target as LoginViewModel
                // Every result, including loading and error, is published to `_loginState` before
                // branching, so observers see each state even when nothing else happens for it.
                viewModel._loginState.value = result
                when (result) {
                    is ApiSuccessResult -> {
                        val body = result.value
                        val code = body?.code ?: 0
                        val message = body?.message
                        if (body != null && body.isSuccess) {
                            // Preferences are written only when `isSuccess` is true; mode 0 is the
                            // private mode, and the KTX `edit` with its default arguments applies
                            // the changes asynchronously rather than committing them.
                            viewModel.getApplication<Application>().getSharedPreferences("user_info", 0).edit {
                                // A null token is stored as an empty string, not removed.
                                putString("token", body.token ?: "")
                                putInt("user_id", body.user_id)
                                putBoolean("is_vip", body.is_vip)
                                putLong("vip_expire_time", UserInfo.parseEpochSeconds(body.data?.vip_expire_time))
                                putBoolean("is_logged_in", true)
                            }
                        }
                    }
                    is ApiErrorResult -> {
                        val message = result.message
                        Log.e(viewModel.tag, "登录失败: $message")
                        // A null error message falls back to a fixed text, so `_errorMessage`
                        // never receives null from this branch.
                        viewModel._errorMessage.value = message ?: "登录失败"
                    }
                    is ApiLoadingResult -> {
                        Log.d(viewModel.tag, "正在登录...")
                    }
                }
            }
            3 -> {
                val result = value as ApiResult<DetailResponse>
                val viewModel = target as MovieDetailViewModel
                when (result) {
                    is ApiLoadingResult -> {
                        Log.d(viewModel.tag, "正在加载电影详情...")
                    }
                    is ApiSuccessResult -> {
                        val body = result.value
                        // Success needs both a body and code 200; a body with any other code goes
                        // to the else branch and reports its own message.
                        if (body != null && body.code == 200) {
                            // `vod_info` is read without a null check once the code is 200.
                            val vod = body.data.vod_info
                            viewModel.vodInfoLiveData.value = vod
                            val urls = vod.play_urls ?: emptyList()
                            val repository = viewModel.repository
                            // Play URLs are published on the repository's LiveData rather than the
                            // view model's, and a null list becomes an empty one.
                            repository.playUrlsLiveData.value = urls
                            val related = body.data.related_vods
                            viewModel.relatedLiveData.value = related ?: emptyList()
                            // Picks the first ad whose `isValid` is true; when none qualifies,
                            // null is published, which replaces any ad shown before.
                            val preroll = (body.data.prerollAds ?: emptyList()).firstOrNull { it.isValid }
                            repository.prerollAdLiveData.value = preroll
                            viewModel.previewAdLiveData.value = (body.data.ads ?: emptyList()).firstOrNull { it.isValid }
                            vod.displayTitle()
                            vod.play_urls.orEmpty().size
                        } else {
                            val message = body?.message ?: "获取电影详情失败"
                            viewModel.errorLiveData.value = message
                            Log.e(viewModel.tag, "电影详情加载失败: $message")
                        }
                        // Loading ends on both success and server error, but not on
                        // ApiLoadingResult.
                        viewModel.loadingLiveData.value = false
                    }
                    is ApiErrorResult -> {
                        val message = result.message ?: "网络请求失败"
                        viewModel.errorLiveData.value = message
                        // On a transport error the error is set before loading is turned off, the
                        // same order the success branch uses for a server error.
                        viewModel.loadingLiveData.value = false
                        Log.e(viewModel.tag, "电影详情加载失败: $message")
                    }
                }
            }
            else -> {
                val result = value as ApiResult<RichListResponse>
                val viewModel = target as RankingViewModel
                when (result) {
                    is ApiLoadingResult -> Unit
                    is ApiSuccessResult -> {
                        val body = result.value
                        if (body != null && body.isSuccess) {
                            // `sortedByDescending` is stable, so ties keep the server's order; for
                            // example, coins 5, 20, 5 become 20, 5, 5, with the two 5 entries in
                            // their original order.
                            viewModel.tycoonRankings.value = (body.data ?: emptyList()).sortedByDescending { it.coin }
                        } else {
                            // A body that is null or not successful is reported through
                            // `tycoonErrorMessage`, and the current rankings are left as they
                            // were.
                            val message = body?.message ?: "富豪榜数据为空"
                            viewModel.tycoonErrorMessage.value = message
                        }
                        // Loading ends on both success and server failure; loading results leave
                        // `tycoonLoading` unchanged.
                        viewModel.tycoonLoading.value = false
                    }
                    is ApiErrorResult -> {
                        viewModel.tycoonErrorMessage.value = result.message ?: "获取富豪榜失败"
                        viewModel.tycoonLoading.value = false
                    }
                }
            }
        }
    }
}
