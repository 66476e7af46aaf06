/*
 * Provides small callbacks selected by kind, most of them configuration blocks for a Ktor
 * HttpClient on the Android engine. Kind 12 configures the client and builds further ConfigBlock
 * instances for its parts: kind 13 for timeouts, kind 14 for default request headers, and kind 15,
 * which lands in the final branch, for engine timeouts. The remaining kinds are small helpers: a
 * sequence's iterator, identity, a null test, a device label and a clarity name.
 */
package app.callbacks

import util.ViewFinder
import com.talvoza.mymovie.MyApplication
import com.talvoza.mymovie.model.ClarityOption
import com.shuyu.gsyvideoplayer.cast.CastDevice
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.android.AndroidEngineConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.accept
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.util.concurrent.TimeUnit

/**
 * The argument must have the type its kind expects, or the first cast throws ClassCastException.
 */
class ConfigBlock(val kind: Int) : (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        val result: Any? = when (kind) {
            0 -> { (p0 as Sequence<*>).iterator() }
            1 -> { p0 }
            2 -> { p0 == null }
            3 -> {
                val d = p0 as CastDevice
                // A device without a name is labelled by its address.
                d.name ?: d.address
            }
            6 -> { (p0 as ClarityOption).getDisplayName() }
            // Kinds 4-5 and 7-10 call shrunk members (BatchProgressResponse, the danmaku engine) merged in by R8; not kept here.
            // These are shorter limits than kind 13: 8 s for request and socket, and 5 s for
            // connect.
            11 -> {
                val httpTimeout = p0 as HttpTimeout.HttpTimeoutCapabilityConfiguration
                httpTimeout.requestTimeoutMillis = 8000L
                httpTimeout.connectTimeoutMillis = 5000L
                httpTimeout.socketTimeoutMillis = 8000L
                Unit
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val client = p0 as HttpClientConfig<AndroidEngineConfig>
                client.install(HttpTimeout.Plugin) { ConfigBlock(13).invoke(this) }
                client.install(DefaultRequest.Plugin) { ConfigBlock(14).invoke(this) }
                // Redirects are not followed, so a 3xx response reaches the caller unchanged.
                // Because expectSuccess is false, non-2xx status codes do not throw, and callers
                // must check the status themselves.
                client.followRedirects = false
                client.expectSuccess = false
                client.engine { ConfigBlock(15).invoke(this) }
                Unit
            }
            13 -> {
                val timeout = p0 as HttpTimeout.HttpTimeoutCapabilityConfiguration
                // 30 s converts to 30000 ms, which is used for the request, connect and socket
                // limits alike.
                val t = TimeUnit.SECONDS.toMillis(30L)
                timeout.requestTimeoutMillis = t
                timeout.connectTimeoutMillis = t
                timeout.socketTimeoutMillis = t
                Unit
            }
            14 -> {
                val builder = p0 as DefaultRequest.DefaultRequestBuilder
                builder.header("User-Agent", "奈菲影视 Android App")
                // A failure here, such as a null context hitting !!, is dropped. The request keeps its User-Agent and JSON headers but may lack the platform and
                // device headers.
                try {
                    val app = MyApplication.instance
                    val ctx = ViewFinder.application().applicationContext
                    // Headers are added one at a time. If deviceId throws, X-Platform is already
                    // set, but the device id, device name and app version headers are not.
                    builder.header("X-Platform", "android")
                    builder.header("X-Device-Id", ViewFinder.deviceId(ctx!!))
                    builder.header("X-Device-Name", ViewFinder.deviceName())
                    builder.header("X-App-Version", ViewFinder.appVersion(ctx))
                } catch (e: Throwable) {
                    Result.failure<Unit>(e)
                }
                builder.accept(ContentType.Application.Json)
                builder.contentType(ContentType.Application.Json)
                Unit
            }
            else -> {
                val androidConfig = p0 as AndroidEngineConfig
                // The engine timeouts are 30 s, passed as the Int 30000 ms, the same values kind
                // 13 sets on the plugin.
                androidConfig.connectTimeout = TimeUnit.SECONDS.toMillis(30L).toInt()
                androidConfig.socketTimeout = TimeUnit.SECONDS.toMillis(30L).toInt()
                Unit
            }
        }
        return result
    }
}
