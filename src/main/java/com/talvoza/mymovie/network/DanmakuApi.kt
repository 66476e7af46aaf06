/*
 * Gathers the app's network entry points into one singleton object. The flow methods each build a
 * fresh per-call flow object and return what it produces. sendDanmaku instead awaits the shared
 * ApiService directly and turns every failure into a response value. All of them use the single
 * ApiService held in apiRepository, which EmailCodeFlow also reads through this object.
 */
package com.talvoza.mymovie.network

import com.talvoza.mymovie.model.DanmakuSendResponse
import com.talvoza.mymovie.model.EmailVerifyResponse
import com.talvoza.mymovie.model.LoginResponse
import com.talvoza.mymovie.model.PlaylistDetailResponse
import com.talvoza.mymovie.model.SearchResponse
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object DanmakuApi {

    /**
     * Fetched once when the object is first initialized, then shared by every call here and by
     * EmailCodeFlow.
     */
    val apiRepository: ApiService = ApiService.getInstance()

    /** The facade itself, under the name callers use. */
    val instance: DanmakuApi get() = this

    fun registerFlow(account: String, password: String, confirmPassword: String, email: String, emailCode: String): Flow<ApiResult<LoginResponse>> =
        RegisterFlow(account, password, confirmPassword, email, emailCode)()

    fun emailCodeFlow(email: String, purpose: String): Flow<ApiResult<EmailVerifyResponse>> =
        flow { EmailCodeFlow(email, purpose).collect(this) }

    fun fetchPlaylistDetailFlow(playlistId: Int, page: Int): Flow<ApiResult<PlaylistDetailResponse>> =
        playlistDetailFlow(playlistId, page)

    fun searchMovies(keyword: String, page: Int): Flow<ApiResult<SearchResponse>> =
        SearchFlow(keyword, page)()

    suspend fun sendDanmaku(
        id: Int,
        episode: Int,
        time: Int,
        text: String,
        color: String,
        mode: Int
    ): DanmakuSendResponse {
        // Throws only a cancellation. A failed Result or any other exception becomes a response
        // with -1 and the error message (0 is the danmaku server's success code).
        return try {
            // The arguments are reordered here: submitVideoData takes text before time, unlike
            // this method's own parameter list, and the trailing argument is always an empty
            // string.
            val result = apiRepository.submitVideoData(id, episode, text, time, color, mode, "")
            if (result.isSuccess) {
                result.getOrThrow()
            } else {
                DanmakuSendResponse(-1, result.exceptionOrNull()?.message ?: "发送失败")
            }
        } catch (e: CancellationException) {
            // Without this rethrow, the generic catch below would swallow cancellation and return
            // an error response from a cancelled coroutine.
            throw e
        } catch (e: Exception) {
            DanmakuSendResponse(-1, e.message ?: "发送失败")
        }
    }
}
