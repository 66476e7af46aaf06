/*
 * Tests the app's encrypted network layer end to end against StubServer. Each test starts from a
 * shared StubServer and a wire log that observeWire fills from inside the app's own HTTP client.
 * The tests then drive the app's APIs and check both the results and the recorded traffic. They
 * cover a key exchange followed by a search, rejection of bad frames by FrameDecryptor, a fresh
 * key exchange after the server drops its sessions, and a 401 on a stale login that sends the user
 * to the login screen.
 */
package com.talvoza.mymovie

import android.content.Context
import android.content.Intent
import com.talvoza.mymovie.model.SearchResponse
import com.talvoza.mymovie.network.ApiErrorResult
import com.talvoza.mymovie.network.ApiLoadingResult
import com.talvoza.mymovie.network.ApiModule
import com.talvoza.mymovie.network.ApiResult
import com.talvoza.mymovie.network.ApiService
import com.talvoza.mymovie.network.ApiSuccessResult
import com.talvoza.mymovie.network.DanmakuApi
import com.talvoza.mymovie.network.FrameDecryptor
import com.talvoza.mymovie.network.KtorClient
import com.talvoza.mymovie.ui.LoginActivity
import com.talvoza.mymovie.ui.UserCenterActivity
import crypto.CryptoSession
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.util.InternalAPI
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/**
 * The network layer against the stand-in server: key exchange, encrypted "NM" frames both ways,
 * refusal of malformed frames, re-exchange after the server forgets the session, and 401 as an
 * expired login.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    /** One request as it left the app's HTTP client (after encryption) and the status it got. */
    class Wire(val path: String, val method: String, val nbMethod: String?, val body: ByteArray, val query: String, val status: Int, val replyType: ContentType?)

    /**
     * Shared across all tests because the interceptor is installed on the app's singleton client
     * and stays there.
     */
    companion object {
        /** What went over the wire; filled by an observer innermost in the app's own client. */
        val wire = CopyOnWriteArrayList<Wire>()
        /**
         * Read by the interceptor on whatever thread sends the request, so writes from the test
         * thread must be visible to it.
         */
        @Volatile
        var recording = false
        /**
         * Holds the client that already carries the interceptor, so the same client never gets a
         * second one.
         */
        private var observed: HttpClient? = null

        /**
         * HttpSend's intercept wraps each real send, so a retried call and a re-exchange each show
         * up as a separate Wire. Only byte-array bodies are captured; any other body type is
         * logged as empty.
         */
        @OptIn(InternalAPI::class)
        fun observeWire() {
            val client = KtorClient.httpClient
            // If KtorClient.httpClient is ever rebuilt, the new instance fails this identity check
            // and gets its own interceptor.
            if (observed === client) return
            observed = client
            client.plugin(HttpSend).intercept { request ->
                val body = (request.body as? OutgoingContent.ByteArrayContent)?.bytes() ?: ByteArray(0)
                val call = execute(request)
                if (recording) wire += Wire(
                    request.url.encodedPath, request.method.value, request.headers["X-NB-Method"], body,
                    request.url.parameters.names().joinToString(","), call.response.status.value,
                    call.response.contentType(),
                )
                call
            }
        }
    }

    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val session get() = CryptoSession.getInstance()
    private fun sessionId() = session.getPreferences().getString("session_id", null)

    @Before
    fun setUp() {
        // The server is started only while it has no base URL, so every test after the first
        // reuses the same running server.
        if (StubServer.baseUrl() == null) StubServer.start(0)
        observeWire()
        wire.clear()
        // Recording is turned on only after the wire log is cleared, so traffic from earlier tests
        // cannot leak into this one.
        recording = true
    }

    @After
    fun tearDown() {
        // Turning recording off first stops any late call from adding to the log after it is
        // cleared.
        recording = false
        wire.clear()
    }

    private fun searchFlow(keyword: String): List<ApiResult<SearchResponse>> =
        runBlocking { DanmakuApi.searchMovies(keyword, 1).toList() }

    /**
     * Throws unless the result is a success with a non-null results list, so the test fails right
     * here on any other outcome.
     */
    private fun titles(result: ApiResult<SearchResponse>): List<String?> =
        (result as ApiSuccessResult).data!!.data!!.results!!.map { it.title }

    /** Job: startup key exchange, then a search that goes out and comes back as frames. */
    @Test
    fun keyExchangeThenSearchTravelsAsEncryptedFrames() {
        assertTrue(runBlocking { ApiModule.exchangeKeyIfNeeded(context) })
        assertTrue(session.isEstablished)
        val sid = sessionId()!!
        assertTrue(wire.any { it.path == "/app/v1/exchange" && it.status == 200 })

        // The flow must emit exactly Loading and then Success, which is why the size is checked to
        // be 2.
        val states = searchFlow("猫咪")
        assertTrue(states[0] is ApiLoadingResult)
        assertEquals(listOf("猫咪侦探社"), titles(states[1]))
        assertEquals(2, states.size)

        val sent = wire.last { it.path.startsWith("/app/v1/search/") }
        assertEquals("POST", sent.method)
        assertEquals("GET", sent.nbMethod)
        // The query string is the joined names of the query parameters, so an empty string means
        // the URL carries no parameters.
        assertEquals("", sent.query) // limit/offset travel inside the ciphertext
        assertEquals("NM", String(sent.body, 0, 2, Charsets.US_ASCII))
        // Byte 4 holds the length of the session id and the id starts at byte 5. For example, a
        // length of 10 means bytes 5 to 14 must equal the stored session_id.
        assertEquals(sid, String(sent.body, 5, sent.body[4].toInt(), Charsets.UTF_8))
        assertEquals(200, sent.status)
        assertTrue(sent.replyType!!.match(ContentType.Application.OctetStream))

        // A blank keyword is refused before any request: Loading, then Error.
        wire.clear()
        val blank = searchFlow("  ")
        assertTrue(blank[0] is ApiLoadingResult)
        assertEquals("搜索关键词不能为空", (blank[1] as ApiErrorResult).message)
        assertTrue(wire.isEmpty())
    }

    /** Job: replies that look like frames but are malformed are refused, not read as text. */
    @Test
    fun malformedReplyFramesAreRefused() {
        assertTrue(runBlocking { ApiModule.exchangeKeyIfNeeded(context) })
        val sid = sessionId()!!.toByteArray()
        val cipher = session.crypto!!.encryptRaw("""{"code":200}""".toByteArray())
        // Builds a frame as: a leading short that decryptFrame accepts, the version, a zero byte,
        // the declared id length, the id, then the ciphertext. The id length and body can be
        // overridden so one field at a time can be broken.
        fun frame(version: Int, sidLen: Int = sid.size, body: ByteArray = cipher): ByteArray =
            ByteBuffer.allocate(5 + sid.size + body.size).putShort(0x4E4D).put(version.toByte()).put(0)
                .put(sidLen.toByte()).put(sid).put(body).array()
        val json = ContentType.Application.Json

        assertEquals("""{"code":200}""", FrameDecryptor.decryptFrame(json, frame(1)))
        fun refused(bytes: ByteArray): String? =
            runCatching { FrameDecryptor.decryptFrame(json, bytes) }.exceptionOrNull()?.message
        // This input is 10 bytes in total: 2 magic bytes, a version, a zero, a declared id length
        // of 1, and 5 more bytes. It is refused by the length check before any decryption happens.
        assertEquals("加密帧过短", refused("NM\u0001\u0000\u0001short".toByteArray()))
        assertEquals("不支持的加密帧版本", refused(frame(2)))
        assertEquals("加密帧长度无效", refused(frame(1, sidLen = 255)))
        // Flips the lowest bit of the last ciphertext byte. The test only requires that decryption
        // fails, not any particular message.
        val tampered = cipher.copyOf().also { it[it.size - 1] = (it[it.size - 1].toInt() xor 1).toByte() }
        assertTrue(refused(frame(1, body = tampered)) != null)
    }

    /** Job: after the server forgets the session (403), the app exchanges keys again and the call succeeds. */
    @Test
    fun droppedSessionIsExchangedAgainAndCallSucceeds() {
        assertTrue(runBlocking { ApiModule.exchangeKeyIfNeeded(context) })
        val before = sessionId()
        // The session id stays saved on the device, so the next search is sent under an id the
        // server no longer knows.
        StubServer.dropSessionsForTest()
        wire.clear()

        val states = searchFlow("猫咪")
        assertEquals(listOf("猫咪侦探社"), titles(states.last()))
        assertEquals(
            listOf("/app/v1/search/403", "/app/v1/exchange/200", "/app/v1/search/200"),
            wire.map { it.path.replace(Regex("/search/.*"), "/search") + "/" + it.status },
        )
        assertNotEquals(before, sessionId())
        // The retried search must carry the new session id in its frame header, not the one that
        // was dropped.
        assertEquals(sessionId(), String(wire.last().body, 5, wire.last().body[4].toInt(), Charsets.UTF_8))
    }

    /** Job: a login the server no longer knows (401) closes the user center behind the login screen. */
    @Test
    fun unauthorizedReplyRedirectsUserCenterToLogin() {
        // The server forgets any login; the app still holds one.
        runBlocking { ApiService.getInstance().logout() }
        context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
            .putInt("user_id", 1).putString("token", "stale-token").commit()
        runBlocking {
            val error = ApiService.getInstance().getUserInfo().exceptionOrNull()
            assertTrue(error.toString(), error is com.talvoza.mymovie.network.SessionExpiredException)
            assertEquals("登录已失效，请重新登录", error!!.message)
        }

        AppRunner.initializers()
        val app = AppRunner()
        val center = app.start(Intent(context, UserCenterActivity::class.java))
        // The result is the screen that is in front after running, which must be the login screen
        // once the user center has closed.
        val screen = app.run(3000)
        assertTrue(center.isFinishing)
        assertTrue(screen.toString(), screen is LoginActivity)
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast())
        // The default of 0 is returned only if the stored user_id was removed or reset to 0 after
        // the 401.
        assertEquals(0, context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getInt("user_id", 0))
    }
}
