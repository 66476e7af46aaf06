package com.talvoza.mymovie.network

import android.content.Context
import android.util.Log

import com.google.gson.Gson
import com.talvoza.mymovie.MyApplication
import com.talvoza.mymovie.model.AboutResponse
import com.talvoza.mymovie.model.BatchProgressResponse
import com.talvoza.mymovie.model.CheckUsernameResponse
import com.talvoza.mymovie.model.CreateCommentResponse
import com.talvoza.mymovie.model.DetailResponse
import com.talvoza.mymovie.model.FavoriteCheckResponse
import com.talvoza.mymovie.model.HomeResponse
import com.talvoza.mymovie.model.PaymentQueryResponse
import com.talvoza.mymovie.model.PlayResponse
import com.talvoza.mymovie.model.PlaylistCreateResponse
import com.talvoza.mymovie.model.PlaylistDetailResponse
import com.talvoza.mymovie.model.PlaylistListResponse
import com.talvoza.mymovie.model.ProfileStatsResponse
import com.talvoza.mymovie.model.PurchaseVipResponse
import com.talvoza.mymovie.model.RatingResponse
import com.talvoza.mymovie.model.RecentActivitiesResponse
import com.talvoza.mymovie.model.RechargeCreateResponse
import com.talvoza.mymovie.model.RichListResponse
import com.talvoza.mymovie.model.SearchHotResponse
import com.talvoza.mymovie.model.SearchRelatedResponse
import com.talvoza.mymovie.model.SearchResponse
import com.talvoza.mymovie.model.SimpleApiResponse
import com.talvoza.mymovie.model.UserGroupsResponse
import com.talvoza.mymovie.model.UserInfoResponse
import com.talvoza.mymovie.model.UserRequestConfigResponse
import com.talvoza.mymovie.model.UserRequestForm
import com.talvoza.mymovie.model.UserRequestListResponse
import com.talvoza.mymovie.model.UserRequestSimpleResponse
import com.talvoza.mymovie.model.VipRechargeIntent
import com.talvoza.mymovie.model.VoteCheckResponse
import com.talvoza.mymovie.model.WatchTimeHistoryResponse
import com.talvoza.mymovie.model.WatchTimeRecentResponse
import com.talvoza.mymovie.model.WatchTimeResponse

import config.AppConfig
import crypto.CryptoSession

import io.ktor.client.HttpClient
import io.ktor.client.plugins.ResponseException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This is a process-wide singleton obtained through getInstance. Every public call switches to
 * Dispatchers.IO and reports errors as a Result instead of throwing.
 */
class ApiService {
    private val httpClient: HttpClient = KtorClient.httpClient

    private val userStore =
        CryptoSession.shared.create()
    private val gson = Gson()

    companion object {
        // @Volatile lets other threads see the assigned instance. The second null check inside
        // synchronized stops two threads that both saw null from each building an ApiService.
        @Volatile
        private var instance: ApiService? = null

        fun getInstance(): ApiService {
            return instance ?: synchronized(this) {
                instance ?: ApiService().also { instance = it }
            }
        }
    }

    suspend fun warmUp() {
        KtorClient.ensureSession()
    }

    // On a network failure, or a 404 while on the default host, switch to a recovered domain and retry once.
    private suspend fun <T> retryWithDomainFallback(
        retry: Boolean,
        block: suspend () -> Result<T>
    ): Result<T> {
        val result = block()
        // The block always runs once. Fallback is considered only after a failure and only when
        // the caller passed retry = true.
        if (result.isSuccess || !retry) return result
        // While ApiModule.domainReset is set, failures are returned as they are, with no domain
        // switch.
        if (ApiModule.domainReset) return result

        // This walks the whole cause chain, because the connect or DNS error may be wrapped by the
        // HTTP client. Matching on the class name also catches exceptions not imported here, such
        // as unresolved-address and connect-timeout types.
        fun isNetworkIssue(throwable: Throwable?): Boolean {
            var current = throwable
            while (current != null) {
                when (current) {
                    is ConnectException,
                    is UnknownHostException,
                    is SocketTimeoutException -> return true
                    else -> {
                        val name = current::class.java.name
                        if (name.contains("UnresolvedAddress") || name.contains("ConnectTimeout")) {
                            return true
                        }
                    }
                }
                current = current.cause
            }
            return false
        }

        // This matches a 404 anywhere in the cause chain, either as a typed HttpStatusException or
        // as "HTTP 404" in an exception message.
        fun isNotFound(throwable: Throwable?): Boolean {
            var current = throwable
            while (current != null) {
                if ((current as? HttpStatusException)?.statusCode?.value == 404) {
                    return true
                }
                if ((current.message ?: "").contains("HTTP 404")) {
                    return true
                }
                current = current.cause
            }
            return false
        }

        // Network failures always trigger the domain switch. A 404 triggers it only while the base
        // URL is the default host. A 404 from any other host is returned unchanged.
        val shouldFallback = if (isNetworkIssue(result.exceptionOrNull())) {
            true
        } else {
            // The fallback check trims any trailing slash and ignores case on both hosts, so a
            // base URL written with a trailing slash or in upper case still counts as the default
            // host.
            val defaultHost = "https://service.example".trimEnd('/')
            val currentHost = AppConfig.baseUrl.trimEnd('/')
            if (currentHost.equals(defaultHost, ignoreCase = true)) {
                isNotFound(result.exceptionOrNull())
            } else {
                false
            }
        }

        if (!shouldFallback) return result

        // If the application instance cannot be obtained, the original failure is returned and no
        // domain switch is attempted.
        val application = runCatching {
            MyApplication.getInstance()
        }.getOrNull() ?: return result

        // The block is rerun at most once. The second result is returned even if it also fails.
        // When no domain is recovered, the first failure is returned.
        val recovered = ApiModule.fallbackToEntry(application)
        if (recovered != null) {
            Log.w("ApiService", "域名已恢复，重试当前请求")
            return block()
        }
        return result
    }

    /**
     * This maps request exceptions to Result.failure with user-facing messages. ResponseException
     * keeps its HTTP status in ApiException. IllegalStateException is passed through unchanged so
     * its own message reaches the caller. Connect, timeout, unknown-host and other errors are
     * replaced by fixed messages, and the original exception appears only in the log.
     */
    fun toFailure(e: Exception, defaultMsg: String): Result<Nothing> {
        return when (e) {
            is ResponseException -> {
                val statusCode = e.response.status.value
                val statusText = e.response.status.description
                Log.e("ApiService", "$defaultMsg: $statusCode $statusText", e)
                Result.failure(ApiException(statusCode, "$defaultMsg: $statusCode $statusText"))
            }

            is ConnectException -> {
                Log.e("ApiService", "连接服务器失败", e)
                Result.failure(
                    Exception("连接服务器失败，请检查网络连接")
                )
            }

            is SocketTimeoutException -> {
                Log.e("ApiService", "请求超时", e)
                Result.failure(
                    Exception("请求超时，请稍后重试")
                )
            }

            is UnknownHostException -> {
                Log.e("ApiService", "无法解析服务器地址", e)
                Result.failure(
                    Exception("无法连接到服务器，请检查网络连接")
                )
            }

            is IllegalStateException -> {
                // The exception message may be null, so the log falls back to a fixed text.
                Log.e("ApiService", e.message ?: "API配置错误", e)
                Result.failure(e)
            }

            else -> {
                Log.e("ApiService", "未知错误", e)
                Result.failure(
                    Exception("发生未知错误: ${e.message ?: "未知错误"}")
                )
            }
        }
    }

    /**
     * This goes through safeApiCallAsync with no path parameter. useCache defaults to true, so
     * callers must pass false to bypass the cache.
     */
    suspend fun <T> getRequest(
        endpoint: String,
        params: Map<String, String?> = emptyMap(),
        errorPrefix: String,
        responseType: Class<T>,
        useCache: Boolean = true
    ): Result<T> {
        return withContext(Dispatchers.IO) {
            safeApiCallAsync(
                useCache = useCache,
                endpoint = endpoint,
                params = params,
                errorMsg = errorPrefix,
                responseType = responseType
            )
        }
    }


    /**
     * param is handed to safeApiCall separately from the query map. useCache defaults to true, as
     * in getRequest.
     */
    suspend fun <T> getRequestWithParams(
        path: String,
        param: String,
        params: Map<String, String?> = emptyMap(),
        errorPrefix: String,
        responseType: Class<T>,
        useCache: Boolean = true
    ): Result<T> {
        return withContext(Dispatchers.IO) {
            safeApiCall(
                useCache = useCache,
                endpoint = path,
                param = param,
                params = params,
                errorMsg = errorPrefix,
                responseType = responseType
            )
        }
    }

    /**
     * limit is clamped to 1..50, so 0 is sent as 1 and 80 as 50.
     */
    suspend fun getSearchHot(limit: Int): Result<SearchHotResponse> {
        return getRequest(
            endpoint = "/app/v1/search-hot",
            params = mapOf("limit" to limit.coerceIn(1, 50).toString()),
            errorPrefix = "获取热门搜索失败",
            responseType = SearchHotResponse::class.java
        )
    }

    suspend fun getMovieDetail(movieId: Int): Result<DetailResponse> {
        return getRequestWithParams(
            path = "/app/v1/movie",
            param = movieId.toString(),
            errorPrefix = "获取详情失败",
            responseType = DetailResponse::class.java
        )
    }

    suspend fun requestOnIo(
        classId: Int?,
        page: Int,
        filters: Map<String, String>
    ): Result<MovieCategoryResponse> {
        return withContext(Dispatchers.IO) {
            fetchMovieCategory(classId, page, filters)
        }
    }

    suspend fun getMyPlaylists(page: Int, limit: Int): Result<PlaylistListResponse> {
        return requestJson("获取我的片单失败", PlaylistListResponse::class.java) {
            requestMyPlaylists(page, limit)
        }
    }

    suspend fun getUserInfo(): Result<UserInfoResponse> {
        return requestJson("获取用户信息失败", UserInfoResponse::class.java) {
            requestUserInfo()
        }
    }

    suspend fun getProfileStats(): Result<ProfileStatsResponse> {
        return requestJson("获取统计信息失败", ProfileStatsResponse::class.java) {
            requestProfileStats()
        }
    }

    suspend fun getRating(id: Int): Result<RatingResponse> {
        return requestJson("获取评分失败", RatingResponse::class.java) {
            requestRating(id)
        }
    }

    suspend fun getRecentActivities(limit: Int): Result<RecentActivitiesResponse> {
        return requestJson("获取最近活动失败", RecentActivitiesResponse::class.java) {
            requestRecentActivities(limit)
        }
    }

    suspend fun getRequestList(page: Int, limit: Int): Result<UserRequestListResponse> {
        return requestJson("获取求片列表失败", UserRequestListResponse::class.java) {
            requestMyRequests(page, limit)
        }
    }

    suspend fun getPlayUrl(vid: Int, nid: Int, ep: Int, q: String): Result<PlayResponse> {
        // This reads the stored "user_id" from "user_info" preferences and sends 0 when none is
        // stored.
        val redirectUrl = MyApplication.getInstance().applicationContext
            .getSharedPreferences("user_info", Context.MODE_PRIVATE)
            .getInt("user_id", 0)
        // vid goes in as the path parameter. Every other value, including the fixed device value,
        // is sent as a query parameter.
        return getRequestWithParams(
            path = "/app/v1/play",
            param = vid.toString(),
            params = mapOf(
                "vid" to nid.toString(),
                "nid" to ep.toString(),
                "ep" to ep.toString(),
                "q" to q,
                "device" to "2",
                "user_id" to redirectUrl.toString()
            ),
            errorPrefix = "获取播放地址失败",
            responseType = PlayResponse::class.java
        )
    }

    suspend fun getPlaylistDetail(
        playlistId: Int,
        page: Int,
        perPage: Int
    ): Result<PlaylistDetailResponse> {
        // page is raised to at least 1 and per_page clamped to 1..100. For example, page 0 with
        // perPage 500 is sent as page 1 and per_page 100. The detail suffix rides in the path
        // parameter.
        return getRequestWithParams(
            path = "/app/v1/playlists",
            param = "$playlistId/detail",
            params = mapOf(
                "page" to page.coerceAtLeast(1).toString(),
                "per_page" to perPage.coerceIn(1, 100).toString()
            ),
            errorPrefix = "获取片单详情失败",
            responseType = PlaylistDetailResponse::class.java
        )
    }

    suspend fun getPlaylists(
        page: Int,
        perPage: Int,
        orderBy: String,
        order: String
    ): Result<PlaylistListResponse> {
        // These are the same clamps as for the playlist detail. order_by and order are sent as
        // given, without checking.
        return getRequest(
            endpoint = "/app/v1/playlists",
            params = mapOf(
                "page" to page.coerceAtLeast(1).toString(),
                "per_page" to perPage.coerceIn(1, 100).toString(),
                "order_by" to orderBy,
                "order" to order
            ),
            errorPrefix = "获取片单失败",
            responseType = PlaylistListResponse::class.java
        )
    }

    suspend fun getRecentWatch(limit: Int): Result<WatchTimeRecentResponse> {
        return requestJson("获取最近观看失败", WatchTimeRecentResponse::class.java) {
            requestRecentWatchTime(limit)
        }
    }

    suspend fun refreshDomain(): Result<Unit> {
        return withContext(Dispatchers.IO) {
            fetchAndApplyDomains()
        }
    }

    suspend fun getSearchSuggestions(limit: Int, keyword: String): Result<SearchRelatedResponse> {
        // The keyword is trimmed but, unlike search, not checked for being empty. limit is clamped
        // to 1..20.
        return getRequestWithParams(
            path = "/app/v1/search-related",
            param = keyword.trim(),
            params = mapOf("limit" to limit.coerceIn(1, 20).toString()),
            errorPrefix = "获取搜索建议失败",
            responseType = SearchRelatedResponse::class.java
        )
    }

    suspend fun getRequestConfig(): Result<UserRequestConfigResponse> {
        return getRequest(
            endpoint = "/app/v1/requests/config",
            errorPrefix = "获取求片配置失败",
            responseType = UserRequestConfigResponse::class.java
        )
    }

    suspend fun getRichList(): Result<RichListResponse> {
        return getRequest(
            endpoint = "/app/v1/richlist",
            params = emptyMap(),
            errorPrefix = "获取富豪榜失败",
            responseType = RichListResponse::class.java
        )
    }

    suspend fun fetchScreenAd(): Result<ScreenAdResponse> {
        return withContext(Dispatchers.IO) {
            fetchScreenAdAsync()
        }
    }

    suspend fun getUserGroups(): Result<UserGroupsResponse> {
        return requestJson("获取会员套餐失败", UserGroupsResponse::class.java) {
            requestUserGroups()
        }
    }

    suspend fun getWatchHistory(page: Int, perPage: Int): Result<WatchTimeHistoryResponse> {
        return requestJson("获取观看历史失败", WatchTimeHistoryResponse::class.java) {
            requestWatchHistory(page, perPage)
        }
    }

    suspend fun getBatchProgress(vodIds: List<Int>): Result<BatchProgressResponse> {
        return requestJson("获取观看进度失败", BatchProgressResponse::class.java) {
            requestBatchProgress(vodIds)
        }
    }

    suspend fun getWatchRecords(vodId: Int, episode: Int): Result<WatchTimeResponse> {
        return requestJson("获取观看记录失败", WatchTimeResponse::class.java) {
            requestWatchTime(vodId, episode)
        }
    }

    /**
     * The video id is embedded in the path. The call returns Unit, so the response body is not
     * parsed.
     */
    suspend fun addHit(vid: Int): Result<Unit> {
        return postEvent("/app/v1/vods/$vid/hits", "增加点击量失败")
    }

    suspend fun addPlay(vid: Int): Result<Unit> {
        return postEvent("/app/v1/vods/$vid/play", "增加播放量失败")
    }

    suspend fun toggleLike(commentId: Long, isLike: Boolean): Result<SimpleApiResponse> {
        // The error prefix follows the direction of the toggle, so a failed unlike reports a
        // different message from a failed like.
        return requestJson(
            if (isLike) "点赞失败" else "取消点赞失败",
            SimpleApiResponse::class.java
        ) {
            requestCommentLike(commentId, isLike)
        }
    }

    suspend fun login(username: String, password: String): Result<LoginResponse> {
        return withContext(Dispatchers.IO) {
            performLoginWithFallback(username, password)
        }
    }

    suspend fun logout(): Result<SimpleApiResponse> {
        return requestJson("退出登录失败", SimpleApiResponse::class.java) {
            requestLogout()
        }
    }

    suspend fun syncAll(): Result<KeyExchangeResult> {
        return withContext(Dispatchers.IO) {
            performKeyExchange()
        }
    }

    suspend fun queryPlayRecords(
        vodId: Int,
        nid: Int,
        user_id: Int?,
        limit: Int?
    ): Result<PlayRecordsData> {
        return withContext(Dispatchers.IO) {
            queryPlayRecordsRequest(vodId, nid, user_id, limit)
        }
    }

    suspend fun submitVideoData(
        vid: Int,
        nid: Int,
        text: String,
        time: Int,
        color: String,
        user_id: Int,
        uuid: String
    ): Result<PostDanmakuResponse> {
        return withContext(Dispatchers.IO) {
            postDanmaku(vid, nid, text, time, color, user_id, uuid)
        }
    }

    suspend fun createComment(
        vodId: Int,
        content: String,
        rid: String,
        prid: String,
        parentId: Int
    ): Result<CreateCommentResponse> {
        return requestJson("发表评论失败", CreateCommentResponse::class.java) {
            createComment2(vodId, content, rid, prid, parentId)
        }
    }

    suspend fun addFavorite(itemId: Int): Result<SimpleApiResponse> {
        return requestJson("收藏失败", SimpleApiResponse::class.java) {
            createFavorite(itemId)
        }
    }

    /**
     * This is the shared path for fire-and-forget POST counters. It runs on IO and returns only
     * success or failure.
     */
    suspend fun postEvent(endpoint: String, errorPrefix: String): Result<Unit> {
        return withContext(Dispatchers.IO) {
            fetchSimpleApi(endpoint, errorPrefix)
        }
    }

    suspend fun addToPlaylist(playlistId: Int, vodId: Int): Result<SimpleApiResponse> {
        return requestJson("加入片单失败", SimpleApiResponse::class.java) {
            createPlaylistItem(playlistId, vodId)
        }
    }

    suspend fun fetchDomains(): Result<DomainResponse> {
        return withContext(Dispatchers.IO) {
            fetchDomainsFromEndpoints()
        }
    }

    /**
     * block must return the raw JSON body. handleRequestError turns request errors into a failure,
     * and mapCatching turns a Gson parse exception into a failure instead of throwing, so callers
     * only ever see a Result.
     */
    private suspend fun <T> requestJson(
        errorPrefix: String,
        responseType: Class<T>,
        block: suspend () -> Result<String>
    ): Result<T> {
        // Both the request and the JSON parsing run on the IO dispatcher, so callers may invoke
        // this from the main thread.
        return withContext(Dispatchers.IO) {
            handleRequestError(
                errorMsg = errorPrefix,
                requestBlock = block
            ).mapCatching { json ->
                gson.fromJson(json, responseType)
            }
        }
    }

    suspend fun purchaseVip(groupId: Int, duration: String?): Result<PurchaseVipResponse> {
        return requestJson("开通会员失败", PurchaseVipResponse::class.java) {
            requestPurchaseVip(groupId, duration)
        }
    }

    suspend fun changePassword(oldPassword: String, newPassword: String): Result<SimpleApiResponse> {
        return requestJson("修改密码失败", SimpleApiResponse::class.java) {
            requestChangePassword(oldPassword, newPassword)
        }
    }

    suspend fun queryPaymentStatus(yimuOrderId: String): Result<PaymentQueryResponse> {
        return requestJson("查询支付状态失败", PaymentQueryResponse::class.java) {
            requestPaymentQuery(yimuOrderId)
        }
    }

    suspend fun checkFavorite(itemId: Int): Result<FavoriteCheckResponse> {
        return requestJson("获取收藏状态失败", FavoriteCheckResponse::class.java) {
            requestIsFavorite(itemId)
        }
    }

    suspend fun reportStatsEvent(
        username: String,
        password: String,
        passwordConfirm: String,
        email: String,
        code: String
    ): Result<Unit> {
        return withContext(Dispatchers.IO) {
            registerWithEmail(username, password, passwordConfirm, email, code)
        }
    }

    suspend fun checkUsername(username: String): Result<CheckUsernameResponse> {
        return getRequest(
            endpoint = "/app/v1/users/check-username",
            params = mapOf("username" to username),
            errorPrefix = "检测用户名失败",
            responseType = CheckUsernameResponse::class.java
        )
    }

    suspend fun removeFavorite(itemId: Int): Result<SimpleApiResponse> {
        return requestJson("取消收藏失败", SimpleApiResponse::class.java) {
            requestRemoveFavorite(itemId)
        }
    }

    suspend fun getVoteStatus(targetId: Int): Result<VoteCheckResponse> {
        return requestJson("获取点赞状态失败", VoteCheckResponse::class.java) {
            requestCheckVote(targetId)
        }
    }

    suspend fun cancelVote(voteId: Int): Result<SimpleApiResponse> {
        return requestJson("取消投票失败", SimpleApiResponse::class.java) {
            deleteVote(voteId)
        }
    }

    suspend fun createPlaylist(
        title: String,
        visible: Boolean,
        description: String
    ): Result<PlaylistCreateResponse> {
        return requestJson("创建片单失败", PlaylistCreateResponse::class.java) {
            requestCreatePlaylist(title, visible, description)
        }
    }

    suspend fun reportStatsBatch(
        device_id: String,
        os: String,
        app_ver: String,
        sessions: String,
        playlist: Int
    ): Result<SimpleApiResponse> {
        return requestJson("统计上报失败", SimpleApiResponse::class.java) {
            requestClientReport(device_id, os, app_ver, sessions, playlist)
        }
    }

    suspend fun createRechargeOrder(
        amount: Int,
        paymentMethod: String,
        paymentRequest: VipRechargeIntent?
    ): Result<RechargeCreateResponse> {
        return requestJson("创建充值订单失败", RechargeCreateResponse::class.java) {
            requestCreateRecharge(amount, paymentMethod, paymentRequest)
        }
    }

    suspend fun updateWatchStatus(vodId: Int, deviceId: String): Result<AudienceCountResult> {
        return withContext(Dispatchers.IO) {
            fetchViewerCount(vodId, deviceId)
        }
    }

    suspend fun submitRequestForm(form: UserRequestForm): Result<UserRequestSimpleResponse> {
        return requestJson("提交求片失败", UserRequestSimpleResponse::class.java) {
            requestCreateRequestForm(form)
        }
    }

    suspend fun deletePlaylist(playlistId: Int): Result<SimpleApiResponse> {
        return requestJson("删除片单失败", SimpleApiResponse::class.java) {
            deletePlaylistById(playlistId)
        }
    }

    suspend fun deleteRating(id: Int): Result<SimpleApiResponse> {
        return requestJson("删除评分失败", SimpleApiResponse::class.java) {
            requestDeleteRating(id)
        }
    }

    /**
     * A blank keyword fails here without any network call. The keyword is sent trimmed.
     */
    suspend fun search(limit: Int, keyword: String): Result<SearchResponse> {
        val trimmedKeyword = keyword.trim()
        if (trimmedKeyword.isEmpty()) {
            return Result.failure(IllegalArgumentException("搜索关键词不能为空"))
        }
        // limit is used as a 1-based page number with a fixed page size of 20. For example, limit
        // 3 gives offset 40, and limit 0 or below gives offset 0.
        val page = (limit - 1).coerceAtLeast(0)
        return getRequestWithParams(
            path = "/app/v1/search",
            param = trimmedKeyword,
            params = mapOf(
                "limit" to "20",
                "offset" to "${page * 20}"
            ),
            errorPrefix = "搜索失败",
            responseType = SearchResponse::class.java
        )
    }

    suspend fun deleteRequest(requestId: Int): Result<SimpleApiResponse> {
        return requestJson("删除求片失败", SimpleApiResponse::class.java) {
            deleteRequestById(requestId)
        }
    }

    suspend fun updateProfile(email: String, type: String?): Result<String> {
        return withContext(Dispatchers.IO) {
            requestEmailCode(email, type)
        }
    }

    suspend fun deleteWatchRecord(vodId: Int, episode: Int): Result<SimpleApiResponse> {
        return requestJson("删除观看记录失败", SimpleApiResponse::class.java) {
            deleteWatchTime(vodId, episode)
        }
    }

    suspend fun submitRating(id: Int, score: Double, dramaticScore: String?): Result<RatingResponse> {
        return requestJson("提交评分失败", RatingResponse::class.java) {
            requestSubmitRating(id, score, dramaticScore)
        }
    }

    suspend fun getAbout(): Result<AboutResponse> {
        return getRequest(
            endpoint = "/app/v1/about",
            params = emptyMap(),
            errorPrefix = "获取关于我们失败",
            responseType = AboutResponse::class.java
        )
    }

    suspend fun saveSettings(data: Map<String, Int>): Result<UserInfoResponse> {
        return requestJson("保存失败", UserInfoResponse::class.java) {
            requestUpdateUserSettings(data)
        }
    }

    suspend fun clearLocalSession(): Result<Unit> {
        return withContext(Dispatchers.IO) {
            requestClearLogin()
        }
    }

    suspend fun updatePlaylist(
        playlistId: Int,
        title: String,
        description: String?,
        isPublic: Boolean?
    ): Result<SimpleApiResponse> {
        return requestJson("更新片单失败", SimpleApiResponse::class.java) {
            requestUpdatePlaylist(playlistId, title, description, isPublic)
        }
    }

    suspend fun refreshSession(): Result<BootData> {
        return withContext(Dispatchers.IO) {
            fetchBootData()
        }
    }

    suspend fun updateRequest(id: Int, form: UserRequestForm): Result<UserRequestSimpleResponse> {
        return requestJson("更新求片失败", UserRequestSimpleResponse::class.java) {
            requestUpdateRequestForm(id, form)
        }
    }

    suspend fun updateWatchRecord(
        vodId: Int,
        episode: Int,
        position: Int,
        duration: Int,
        identifier: Int
    ): Result<SimpleApiResponse> {
        return requestJson("更新观看记录失败", SimpleApiResponse::class.java) {
            updateWatchTime2(vodId, episode, position, duration, identifier)
        }
    }

    suspend fun submitVote(targetId: Int, type: Int): Result<SimpleApiResponse> {
        return requestJson("投票失败", SimpleApiResponse::class.java) {
            createVote(targetId, type)
        }
    }

    suspend fun updateVideoStats(
        requestId: Int,
        limit: Int,
        isPlaylist: Int,
        isBan: Int
    ): Result<CommentsData> {
        return withContext(Dispatchers.IO) {
            fetchComments2(requestId, limit, isPlaylist, isBan)
        }
    }

    suspend fun recordPlay(
        vodsid: Int,
        nid: Int
    ): Result<Unit> {
        return withContext(Dispatchers.IO) {
            fetchDanmakuList(vodsid, nid)
        }
    }

    /**
     * Tab title keywords are checked before mid, in this order. A title containing both "首页" and
     * "电影" maps to the home page. mid decides only when no keyword matches, and an unknown mid
     * also falls back to home.
     */
    suspend fun getHomeByChannel(mid: Int, tabTitle: String?): Result<HomeResponse> {
        val normalizedTitle = tabTitle.orEmpty().trim()
        val endpoint = when {
            normalizedTitle.contains("首页") -> "/app/v1/home"
            normalizedTitle.contains("电影") -> "/app/v1/movie-page"
            normalizedTitle.contains("电视剧") || normalizedTitle.contains("剧集") -> "/app/v1/tv-page"
            normalizedTitle.contains("动漫") -> "/app/v1/anime-page"
            normalizedTitle.contains("综艺") -> "/app/v1/variety-page"
            mid == 1 -> "/app/v1/movie-page"
            mid == 2 -> "/app/v1/tv-page"
            mid == 3 -> "/app/v1/anime-page"
            mid == 4 -> "/app/v1/variety-page"
            else -> "/app/v1/home"
        }
        return getRequest(
            endpoint = endpoint,
            params = emptyMap(),
            errorPrefix = "获取频道数据失败",
            responseType = HomeResponse::class.java
        )
    }
}
