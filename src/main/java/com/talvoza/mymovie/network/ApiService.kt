/*
 * Gathers the app's network calls behind one ApiService, normally reached through getInstance.
 * Each method pairs an endpoint or request helper with an error prefix and a response class, and
 * hands back a Result. Most calls move to Dispatchers.IO and take one of three routes: getRequest
 * hands off to safeApiCallAsync, getRequestWithParams runs an ApiCallWrapper under
 * retryWithDomainFallback, and requestJson passes a raw HttpResponse through HandleRequestError
 * before casting. The remaining methods call a helper directly and return its Result unchanged.
 * Helpers receive the service itself through this@ApiService, which exposes the shared Ktor
 * client, a crypto session and a Gson instance.
 */
package com.talvoza.mymovie.network

import android.content.Context
import android.util.Log

import com.google.gson.Gson
import com.talvoza.mymovie.MyApplication
import com.talvoza.mymovie.model.AboutResponse
import com.talvoza.mymovie.model.ApiResponse
import com.talvoza.mymovie.model.BatchProgressResponse
import com.talvoza.mymovie.model.CheckUsernameResponse
import com.talvoza.mymovie.model.CommentListResponse
import com.talvoza.mymovie.model.CreateCommentResponse
import com.talvoza.mymovie.model.DanmakuResponse
import com.talvoza.mymovie.model.DanmakuSendResponse
import com.talvoza.mymovie.model.DetailResponse
import com.talvoza.mymovie.model.EmailVerifyResponse
import com.talvoza.mymovie.model.FavoriteCheckResponse
import com.talvoza.mymovie.model.FilterResponse
import com.talvoza.mymovie.model.HomeResponse
import com.talvoza.mymovie.model.LoginResponse
import com.talvoza.mymovie.model.MovieListResponse
import com.talvoza.mymovie.model.PaymentQueryResponse
import com.talvoza.mymovie.model.PlayPayResponse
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
import com.talvoza.mymovie.model.ScreenAdResponse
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
import com.talvoza.mymovie.model.ViewerCountResponse
import com.talvoza.mymovie.model.VipRechargeIntent
import com.talvoza.mymovie.model.VoteCheckResponse
import com.talvoza.mymovie.model.WatchTimeHistoryResponse
import com.talvoza.mymovie.model.WatchTimeRecentResponse
import com.talvoza.mymovie.model.WatchTimeResponse

import config.AppConfig
import crypto.CryptoSession

import io.ktor.client.HttpClient
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApiService {
    /**
     * Reuses the client exposed by KtorClient instead of building one here.
     */
    val httpClient: HttpClient = KtorClient.httpClient

    /**
     * Created once per ApiService by CryptoSession.shared.create(). It is internal so that helpers
     * in this module can reach it through the service they are given.
     */
    internal val cryptoSession =
        CryptoSession.shared.create()
    /**
     * One Gson instance held for the service's lifetime and public to helpers that receive the
     * service.
     */
    val gson = Gson()

    companion object {
        // @Volatile makes the write to instance visible to other threads that read it outside the
        // lock in getInstance.
        @Volatile
        private var instance: ApiService? = null

        // Double-checked locking. The first read skips the lock once an instance exists. The
        // second read, inside synchronized, stops two threads that both saw null from each
        // creating an ApiService. The constructor stays public, so this only governs callers that
        // go through getInstance.
        fun getInstance(): ApiService {
            return instance ?: synchronized(this) {
                instance ?: ApiService().also { instance = it }
            }
        }
    }

    /**
     * Only delegates to KtorClient.ensureSession, with no Result wrapping and no dispatcher
     * switch.
     */
    suspend fun warmUp() {
        KtorClient.ensureSession()
    }

    // On a network failure, or a 404 while on the default host, switch to a recovered domain and retry once.
    suspend fun <T> retryWithDomainFallback(
        retry: Boolean,
        block: suspend () -> Result<T>
    ): Result<T> {
        // The first attempt always runs. Its Result is what the caller gets back unless a
        // recovered domain allows a second attempt.
        val result = block()
        // With retry false no error is inspected and a failure is returned as is;
        // getRequestWithParams passes useCache here.
        if (result.isSuccess || !retry) return result
        // While ApiModule.domainReset is set, fallback is skipped and the first failure is
        // returned untouched.
        if (ApiModule.domainReset) return result

        // Walks the cause chain, so a ConnectException wrapped inside another exception still
        // counts. Types not imported here are matched by class name: any class whose name contains
        // UnresolvedAddress or ConnectTimeout is treated as a network issue.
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
                // Moves to the cause; the loop ends when the chain runs out.
                current = current.cause
            }
            return false
        }

        // A 404 is recognised from an HttpStatusException's status code or from the text HTTP 404
        // in any message along the cause chain. So an exception that only quotes the status in its
        // message also qualifies.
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

        // Network errors trigger fallback on any host, but a 404 triggers it only while
        // AppConfig.baseUrl equals the built-in default host. On any other host a 404 is returned
        // unchanged.
        val shouldFallback = if (isNetworkIssue(result.exceptionOrNull())) {
            true
        } else {
            // trimEnd('/') on both sides lets a trailing slash on either URL still compare equal,
            // and the comparison ignores case.
            val defaultHost = "https://service.example".trimEnd('/')
            val currentHost = AppConfig.baseUrl.trimEnd('/')
            if (currentHost.equals(defaultHost, ignoreCase = true)) {
                isNotFound(result.exceptionOrNull())
            } else {
                false
            }
        }

        if (!shouldFallback) return result

        // MyApplication.instance is read inside runCatching. If reading it throws, no fallback is
        // attempted and the first failure is returned.
        val application = runCatching {
            MyApplication.instance
        }.getOrNull() ?: return result

        // A null from fallbackToEntry means no domain was recovered, so the first failure stands.
        val recovered = ApiModule.fallbackToEntry(application)
        if (recovered != null) {
            Log.w("ApiService", "域名已恢复，重试当前请求")
            // The retry's Result is returned whatever it is, without passing through these checks
            // again, so a request runs at most twice.
            return block()
        }
        return result
    }

    /**
     * This maps request exceptions to Result.failure with user-facing messages. ResponseException
     * keeps its HTTP status in ApiException. IllegalStateException is passed through unchanged so
     * its own message reaches the caller. Connect, timeout, unknown-host and other errors are
     * replaced by fixed messages, and the original exception appears only in the log. A
     * cancellation is rethrown.
     */
    fun toFailure(e: Exception, defaultMsg: String): Result<Nothing> {
        // CancellationException must stay ahead of the IllegalStateException branch because it is
        // a subclass of IllegalStateException. Placed lower, a coroutine cancellation would be
        // returned as a failure instead of propagating.
        return when (e) {
            is CancellationException -> throw e
            is ResponseException -> {
                // Example: prefix P with a 404 Not Found response yields the message "P: 404 Not
                // Found", and the ApiException carries 404.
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
                Log.e("ApiService", e.message ?: "API配置错误", e)
                Result.failure(e)
            }

            else -> {
                // Any other Exception ends here. Its own message, or a fixed text when it has
                // none, is appended to a fixed prefix.
                Log.e("ApiService", "未知错误", e)
                Result.failure(
                    Exception("发生未知错误: ${e.message ?: "未知错误"}")
                )
            }
        }
    }

    /**
     * Moves to Dispatchers.IO and hands everything to safeApiCallAsync, forwarding useCache as
     * preferAnon. No domain fallback is wrapped around the call at this level.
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
                service = this@ApiService,
                preferAnon = useCache,
                path = endpoint,
                params = params,
                clazz = responseType,
                tag = errorPrefix
            )
        }
    }


    /**
     * Unlike in getRequest, useCache here also serves as the retry flag for
     * retryWithDomainFallback, so passing false disables the domain fallback too. On retry the
     * block runs again and builds a fresh ApiCallWrapper.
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
            retryWithDomainFallback(useCache) {
                // Result.map does not catch. If the value is not a T, the ClassCastException is
                // thrown rather than returned as a failure; requestJson uses mapCatching for the
                // same cast.
                ApiCallWrapper(this@ApiService, path, param, params, responseType, errorPrefix)
                    .execute().map { responseType.cast(it) }
            }
        }
    }

    /**
     * limit is clamped to 1..50 before sending: 0 becomes 1 and 80 becomes 50.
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

    /**
     * Only switches to Dispatchers.IO around fetchMovieList; a null classId is passed through as
     * is.
     */
    suspend fun requestOnIo(
        classId: Int?,
        page: Int,
        filters: Map<String, String>
    ): Result<MovieListResponse> {
        return withContext(Dispatchers.IO) {
            fetchMovieList(classId, page, filters)
        }
    }

    suspend fun getMyPlaylists(page: Int, limit: Int): Result<PlaylistListResponse> {
        return requestJson("获取我的片单失败", PlaylistListResponse::class.java) {
            fetchMyPlaylists(page, limit)
        }
    }

    suspend fun getUserInfo(): Result<UserInfoResponse> {
        return requestJson("获取用户信息失败", UserInfoResponse::class.java) {
            fetchCurrentUser()
        }
    }

    suspend fun getProfileStats(): Result<ProfileStatsResponse> {
        return requestJson("获取统计信息失败", ProfileStatsResponse::class.java) {
            FetchProfileStats(this@ApiService)()
        }
    }

    suspend fun getRating(id: Int): Result<RatingResponse> {
        return requestJson("获取评分失败", RatingResponse::class.java) {
            FetchMyRating(this@ApiService, id)()
        }
    }

    suspend fun getRecentActivities(limit: Int): Result<RecentActivitiesResponse> {
        return requestJson("获取最近活动失败", RecentActivitiesResponse::class.java) {
            recentActivitiesRequest(limit)
        }
    }

    suspend fun getRequestList(page: Int, limit: Int): Result<UserRequestListResponse> {
        return requestJson("获取求片列表失败", UserRequestListResponse::class.java) {
            myRequestsRequest(page, limit)
        }
    }

    /**
     * Built on getRequestWithParams, so play_id becomes the path parameter and, with useCache left
     * at true, the call gets the domain fallback. pid is sent under both nid and ep.
     */
    suspend fun getPlayUrl(play_id: Int, vod_id: Int, pid: Int, preferredQuality: String): Result<PlayResponse> {
        // user_id is read from the user_info preferences. With no stored value getInt returns 0,
        // and the request sends "0".
        val redirectUrl = MyApplication.instance.applicationContext
            .getSharedPreferences("user_info", Context.MODE_PRIVATE)
            .getInt("user_id", 0)
        return getRequestWithParams(
            path = "/app/v1/play",
            param = play_id.toString(),
            params = mapOf(
                "vid" to vod_id.toString(),
                "nid" to pid.toString(),
                "ep" to pid.toString(),
                "q" to preferredQuality,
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
        // page is raised to at least 1 and per_page clamped to 1..100, so page 0 becomes 1 and
        // per_page 500 becomes 100. param carries the id followed by /detail.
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
        // Same page and per_page bounds as getPlaylistDetail; orderBy and order are sent without
        // checking.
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
            fetchRecentWatchTime(limit)
        }
    }

    /**
     * Switches to IO and returns whatever FetchRechargeAmounts yields, a list of integers. No
     * error prefix or cast is applied here.
     */
    suspend fun refreshDomain(): Result<List<Int>> {
        return withContext(Dispatchers.IO) {
            FetchRechargeAmounts(this@ApiService)()
        }
    }

    suspend fun getSearchSuggestions(limit: Int, keyword: String): Result<SearchRelatedResponse> {
        // The keyword is trimmed but, unlike in search, not checked for emptiness; limit is
        // clamped to 1..20.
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

    /**
     * Bypasses the generic wrappers and returns fetchScreenAdAsync's Result directly on IO.
     */
    suspend fun fetchScreenAd(): Result<ScreenAdResponse> {
        return withContext(Dispatchers.IO) {
            fetchScreenAdAsync(this@ApiService)
        }
    }

    suspend fun getUserGroups(): Result<UserGroupsResponse> {
        return requestJson("获取会员套餐失败", UserGroupsResponse::class.java) {
            fetchUserGroups()
        }
    }

    suspend fun getWatchHistory(page: Int, perPage: Int): Result<WatchTimeHistoryResponse> {
        return requestJson("获取观看历史失败", WatchTimeHistoryResponse::class.java) {
            fetchWatchHistory(page, perPage)
        }
    }

    suspend fun getBatchProgress(vodIds: List<Int>): Result<BatchProgressResponse> {
        return requestJson("获取观看进度失败", BatchProgressResponse::class.java) {
            batchProgressRequest(this@ApiService, vodIds)
        }
    }

    suspend fun getWatchRecords(vodId: Int, episode: Int): Result<WatchTimeResponse> {
        return requestJson("获取观看记录失败", WatchTimeResponse::class.java) {
            watchTimeRequest(vodId, episode, this@ApiService)
        }
    }

    /**
     * Both counters go through postEvent, which drops the response body and keeps only success or
     * failure.
     */
    suspend fun addHit(vid: Int): Result<Unit> {
        return postEvent("/app/v1/vods/$vid/hits", "增加点击量失败")
    }

    suspend fun addPlay(vid: Int): Result<Unit> {
        return postEvent("/app/v1/vods/$vid/play", "增加播放量失败")
    }

    suspend fun toggleLike(commentId: Long, isLike: Boolean): Result<SimpleApiResponse> {
        // The error prefix is chosen by isLike, so a failed unlike reports its own message.
        return requestJson(
            if (isLike) "点赞失败" else "取消点赞失败",
            SimpleApiResponse::class.java
        ) {
            CommentLikeRequest(commentId, isLike, this@ApiService).execute()
        }
    }

    suspend fun login(username: String, password: String): Result<LoginResponse> {
        // Calls LoginRequest directly instead of going through requestJson, so the 401 handling
        // described on requestJson does not apply to this result.
        return withContext(Dispatchers.IO) {
            LoginRequest(this@ApiService, username, password)()
        }
    }

    suspend fun logout(): Result<SimpleApiResponse> {
        return requestJson("退出登录失败", SimpleApiResponse::class.java) {
            LogoutRequest(this@ApiService)()
        }
    }

    suspend fun syncAll(): Result<KeyExchangeResponse> {
        // Runs KeyExchangeCoroutine on IO and returns its Result unchanged.
        return withContext(Dispatchers.IO) {
            KeyExchangeCoroutine(this@ApiService).run()
        }
    }

    suspend fun queryPlayRecords(
        accessId: Int,
        movieId: Int,
        lineIndex: Int?,
        episodeId: Int?
    ): Result<PlayPayResponse> {
        return requestJson("支付失败", PlayPayResponse::class.java) {
            playPayRequest(accessId, movieId, lineIndex, episodeId)
        }
    }

    suspend fun submitVideoData(
        vid: Int,
        nid: Int,
        text: String,
        time: Int,
        color: String,
        mode: Int,
        uuid: String
    ): Result<DanmakuSendResponse> {
        // The arguments go on in a different order from this signature, with time before text and
        // mode before color; keep that order when changing either side.
        return withContext(Dispatchers.IO) {
            sendDanmakuAction(vid, nid, time, text, mode, color)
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
            postCommentCall(vodId, content, rid, prid, parentId)
        }
    }

    suspend fun addFavorite(itemId: Int): Result<SimpleApiResponse> {
        return requestJson("收藏失败", SimpleApiResponse::class.java) {
            createFavorite(itemId)
        }
    }

    suspend fun postEvent(endpoint: String, errorPrefix: String): Result<Unit> {
        return withContext(Dispatchers.IO) {
            // map { } swaps whatever fetchSimpleApi returned for Unit, keeping only whether the
            // call failed.
            fetchSimpleApi(errorPrefix, endpoint).map { }
        }
    }

    suspend fun addToPlaylist(playlistId: Int, vodId: Int): Result<SimpleApiResponse> {
        return requestJson("加入片单失败", SimpleApiResponse::class.java) {
            AddPlaylistVodRequest(this@ApiService, playlistId, vodId)()
        }
    }

    suspend fun fetchDomains(): Result<ApiResponse> {
        // fetchDomains and refreshSession run BasicInfoFetcher the same way and return the same
        // kind of result.
        return withContext(Dispatchers.IO) {
            BasicInfoFetcher(this@ApiService)()
        }
    }

    /**
     * block must return the raw response. HandleRequestError turns request errors into a failure
     * (401 into SessionExpiredException); the body is parsed inside KtorClient.requestWithRetry, so
     * callers only ever see a Result.
     */
    private suspend fun <T> requestJson(
        errorPrefix: String,
        responseType: Class<T>,
        block: suspend () -> HttpResponse
    ): Result<T> {
        // Runs on IO and passes the block itself to HandleRequestError, which decides when to call
        // it.
        return withContext(Dispatchers.IO) {
            // mapCatching turns a failed cast into a failure Result instead of an exception.
            HandleRequestError(this@ApiService, block, responseType, errorPrefix)()
                .mapCatching { responseType.cast(it) }
        }
    }

    suspend fun purchaseVip(groupId: Int, duration: String?): Result<PurchaseVipResponse> {
        return requestJson("开通会员失败", PurchaseVipResponse::class.java) {
            PurchaseVip(this@ApiService, groupId, duration)()
        }
    }

    suspend fun changePassword(oldPassword: String, newPassword: String): Result<SimpleApiResponse> {
        return requestJson("修改密码失败", SimpleApiResponse::class.java) {
            ChangePassword(this@ApiService, oldPassword, newPassword)()
        }
    }

    suspend fun queryPaymentStatus(yimuOrderId: String): Result<PaymentQueryResponse> {
        return requestJson("查询支付状态失败", PaymentQueryResponse::class.java) {
            paymentQueryRequest(yimuOrderId)
        }
    }

    suspend fun checkFavorite(itemId: Int): Result<FavoriteCheckResponse> {
        return requestJson("获取收藏状态失败", FavoriteCheckResponse::class.java) {
            favoriteCheckRequest(itemId)
        }
    }

    suspend fun reportStatsEvent(
        username: String,
        password: String,
        passwordConfirm: String,
        email: String,
        code: String
    ): Result<LoginResponse> {
        return withContext(Dispatchers.IO) {
            // Forwards to registerUser with email and code moved ahead of the passwords; the
            // success value is a LoginResponse.
            registerUser(username, email, code, password, passwordConfirm)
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
            checkVote(targetId)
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
            // This is a different createPlaylist taking (String, String, Boolean), with
            // description before visible. It cannot match this method's (String, Boolean, String)
            // signature, so the call does not recurse.
            createPlaylist(title, description, visible)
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
            SendClientReport(this@ApiService, device_id, os, app_ver, sessions, playlist)()
        }
    }

    suspend fun createRechargeOrder(
        amount: Int,
        paymentMethod: String,
        paymentRequest: VipRechargeIntent?
    ): Result<RechargeCreateResponse> {
        return requestJson("创建充值订单失败", RechargeCreateResponse::class.java) {
            createRecharge(amount, paymentMethod, paymentRequest)
        }
    }

    suspend fun updateWatchStatus(vodId: Int, deviceId: String): Result<ViewerCountResponse> {
        return withContext(Dispatchers.IO) {
            // Returns FetchViewerCountResult's Result directly on IO, with no error prefix or
            // cast.
            FetchViewerCountResult(this@ApiService, vodId, deviceId)()
        }
    }

    suspend fun submitRequestForm(form: UserRequestForm): Result<UserRequestSimpleResponse> {
        return requestJson("提交求片失败", UserRequestSimpleResponse::class.java) {
            CreateUserRequest(this@ApiService, form)()
        }
    }

    suspend fun deletePlaylist(playlistId: Int): Result<SimpleApiResponse> {
        return requestJson("删除片单失败", SimpleApiResponse::class.java) {
            DeletePlaylist(this@ApiService, playlistId)()
        }
    }

    suspend fun deleteRating(id: Int): Result<SimpleApiResponse> {
        return requestJson("删除评分失败", SimpleApiResponse::class.java) {
            deleteRatingRequest(this@ApiService, id)
        }
    }

    suspend fun search(limit: Int, keyword: String): Result<SearchResponse> {
        val trimmedKeyword = keyword.trim()
        // A blank or whitespace-only keyword fails at once with IllegalArgumentException, before
        // any request is made.
        if (trimmedKeyword.isEmpty()) {
            return Result.failure(IllegalArgumentException("搜索关键词不能为空"))
        }
        // limit acts as a 1-based page number with a fixed page size of 20. limit 3 gives page 2
        // and offset 40, while limit 0 and limit 1 both give offset 0.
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
            deleteRequestById(this@ApiService, requestId)
        }
    }

    suspend fun updateProfile(email: String, type: String): Result<EmailVerifyResponse> {
        // Calls sendEmailVerifyCode on IO, passing email and type unchanged.
        return withContext(Dispatchers.IO) {
            sendEmailVerifyCode(email, type)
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

    suspend fun saveSettings(data: Map<String, Any?>): Result<UserInfoResponse> {
        return requestJson("保存失败", UserInfoResponse::class.java) {
            // data is passed whole to updateUserRequest, null values included.
            updateUserRequest(this@ApiService, data)
        }
    }

    suspend fun clearLocalSession(): Result<FilterResponse> {
        return withContext(Dispatchers.IO) {
            // Returns filterOptionsRequest's Result on IO, with no error prefix or cast.
            filterOptionsRequest(this@ApiService)
        }
    }

    suspend fun updatePlaylist(
        playlistId: Int,
        title: String?,
        description: String?,
        isPublic: Boolean?
    ): Result<SimpleApiResponse> {
        return requestJson("更新片单失败", SimpleApiResponse::class.java) {
            // title, description and isPublic are nullable and forwarded as given to
            // UpdatePlaylistCall.
            UpdatePlaylistCall(this@ApiService, playlistId, title, description, isPublic)()
        }
    }

    suspend fun refreshSession(): Result<ApiResponse> {
        return withContext(Dispatchers.IO) {
            BasicInfoFetcher(this@ApiService)()
        }
    }

    suspend fun updateRequest(id: Int, form: UserRequestForm): Result<UserRequestSimpleResponse> {
        return requestJson("更新求片失败", UserRequestSimpleResponse::class.java) {
            UpdateRequestCall(this@ApiService, id, form)()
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
            // identifier goes first to WatchTimeUpdateRequest, ahead of vodId, although it is the
            // last parameter here.
            WatchTimeUpdateRequest(this@ApiService, identifier, vodId, episode, position, duration).execute()
        }
    }

    suspend fun submitVote(targetId: Int, type: Int): Result<SimpleApiResponse> {
        return requestJson("投票失败", SimpleApiResponse::class.java) {
            voteRequest(targetId, type)
        }
    }

    suspend fun updateVideoStats(
        id: Int,
        page: Int,
        pageSize: Int,
        userId: Int
    ): Result<CommentListResponse> {
        return withContext(Dispatchers.IO) {
            // Loads a comment page through LoadCommentsRequest. Unlike the playlist calls, page
            // and pageSize are not bounded here.
            LoadCommentsRequest(this@ApiService, id, page, pageSize, userId)()
        }
    }

    /**
     * The success value may be null, so callers must handle a null response as well as a failure.
     */
    suspend fun getDanmaku(
        vodsid: Int,
        nid: Int
    ): Result<DanmakuResponse?> {
        return withContext(Dispatchers.IO) {
            DanmakuRequest(vodsid, nid, this@ApiService)()
        }
    }

    suspend fun getHomeByChannel(mid: Int, tabTitle: String?): Result<HomeResponse> {
        val normalizedTitle = tabTitle.orEmpty().trim()
        // The title decides before mid does: the first title substring that matches, in this
        // order, chooses the endpoint, and mid is checked only when none does. A null title
        // becomes empty, so mid 2 with no title gives /app/v1/tv-page, and mid 7 with no matching
        // title gives /app/v1/home.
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
