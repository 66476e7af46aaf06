package crypto

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import android.util.Log
import com.talvoza.mymovie.MyApplication
import quabedor.Crypto
import java.security.MessageDigest

/**
 * The app's encryption session with the API server, one per process: the native key pair and
 * shared key (quabedor.Crypto) and the session id the server gave at the key exchange (prefs
 * "session_id"). The shared key lives only in the native object, so a session id left in prefs
 * by an earlier process is no session: hasSession() is false until the next exchange.
 */
class CryptoSession private constructor() {

    /** The native binding; null when the library could not be loaded. */
    val crypto: Crypto?

    /** The native library loaded and its crypto object created. */
    val libraryLoaded: Boolean

    @Volatile
    private var keyExchanged = false

    @Volatile
    private var sharedKeyReady = false

    init {
        var created: Crypto? = null
        try {
            created = Crypto()
        } catch (e: Throwable) {
            Log.e(TAG, "加密库加载失败", e)
        }
        crypto = created
        libraryLoaded = created != null
    }

    val isInitialized: Boolean
        get() = crypto != null

    /** The shared key is ready to encrypt and decrypt frames of the current session. */
    val isEstablished: Boolean
        get() = isKeyExchanged() && sharedKeyReady

    fun prefs(): SharedPreferences =
        MyApplication.instance.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getPreferences(): SharedPreferences = prefs()

    fun hasSession(): Boolean = isEstablished

    fun isExpired(): Boolean {
        val exchangedAt = prefs().getLong(KEY_EXCHANGE_TIME, 0L)
        return exchangedAt <= 0L || System.currentTimeMillis() - exchangedAt > SESSION_TTL_MS
    }

    fun isKeyExchanged(): Boolean =
        keyExchanged && !prefs().getString(KEY_SESSION_ID, null).isNullOrEmpty()

    /** Derives the shared key from the stored server key if it is not derived yet. */
    @Synchronized
    fun prepareKey() {
        if (sharedKeyReady || !isKeyExchanged()) return
        val serverKey = prefs().getString(KEY_SERVER_PUBLIC_KEY, null) ?: return
        sharedKeyReady = crypto?.computeSharedSecret(serverKey)?.isNotEmpty() == true
    }

    /** Drops a session that is stale (from an earlier process) or expired. */
    @Synchronized
    fun validateSession() {
        val stored = prefs().getString(KEY_SESSION_ID, null)
        if (stored != null && (!keyExchanged || isExpired())) {
            Log.w(TAG, "会话已失效，清除")
            keyExchanged = false
            sharedKeyReady = false
            crypto?.clear()
            prefs().edit().clear().apply()
            return
        }
        prepareKey()
    }

    /**
     * A new key pair for the exchange: (client public key, signature, timestamp in seconds).
     * The signature is base64(SHA-256("<public key>:<timestamp>")).
     */
    @Synchronized
    fun createKeyExchangeParams(): Triple<String, String, Long> {
        val native = crypto ?: throw IllegalStateException("加密库不可用")
        keyExchanged = false
        sharedKeyReady = false
        val publicKey = native.generateKeyPair()
        val timestamp = System.currentTimeMillis() / 1000
        val digest = MessageDigest.getInstance("SHA-256").digest("$publicKey:$timestamp".toByteArray(Charsets.UTF_8))
        return Triple(publicKey, Base64.encodeToString(digest, Base64.NO_WRAP), timestamp)
    }

    @Synchronized
    fun completeKeyExchange(serverPublicKey: String, sessionId: String) {
        prefs().edit()
            .putString(KEY_SESSION_ID, sessionId)
            .putString(KEY_SERVER_PUBLIC_KEY, serverPublicKey)
            .putLong(KEY_EXCHANGE_TIME, System.currentTimeMillis())
            .apply()
        keyExchanged = true
        sharedKeyReady = false
        prepareKey()
        if (!sharedKeyReady) {
            keyExchanged = false
            throw IllegalStateException("共享密钥计算失败")
        }
    }

    /** getInstance() under the name ApiService uses. */
    object shared {
        fun create(): CryptoSession = getInstance()
    }

    /** getInstance() under the name FrameDecryptor uses. */
    object holder {
        fun current(): CryptoSession = getInstance()
    }

    companion object {
        private const val TAG = "CryptoSession"
        private const val PREFS_NAME = "crypto_session"
        private const val KEY_SESSION_ID = "session_id"
        private const val KEY_SERVER_PUBLIC_KEY = "server_public_key"
        private const val KEY_EXCHANGE_TIME = "exchange_time"
        private const val SESSION_TTL_MS = 12 * 60 * 60 * 1000L

        @Volatile
        private var instance: CryptoSession? = null

        @JvmStatic
        fun getInstance(): CryptoSession =
            instance ?: synchronized(this) {
                instance ?: CryptoSession().also { instance = it }
            }
    }
}
