/*
 * Turns a response body into text, decrypting it with the current CryptoSession when it is an
 * encrypted frame. Empty bodies, bodies that are neither octet-stream nor start with the magic
 * bytes, and bodies that arrive before a session is established pass through as UTF-8.
 */
package com.talvoza.mymovie.network

import crypto.CryptoSession
import io.ktor.http.ContentType
import java.nio.ByteBuffer
import java.nio.ByteOrder

object FrameDecryptor {
    fun decryptFrame(contentType: ContentType?, bytes: ByteArray): String {
        val raw = bytes
        val isEncFrame = raw.size >= 2 && raw[0] == 0x4E.toByte() && raw[1] == 0x4D.toByte()
        // An empty body (e.g. an error status whose body the engine could not read) holds no frame.
        val isFrame = raw.isNotEmpty() && (contentType?.match(ContentType.Application.OctetStream) == true || isEncFrame)
        if (!isFrame || !CryptoSession.holder.current().isEstablished) return String(bytes, Charsets.UTF_8)
        // prepareKey runs before the cipher is used, and the established check is repeated on the
        // session it returns.
        val ses = CryptoSession.holder.current().apply { prepareKey() }
        if (!ses.isEstablished) throw IllegalStateException("密钥交换未完成")
        if (raw.size < 33) throw IllegalArgumentException("加密帧过短")

        // 帧头：魔数 "NM"、版本、保留字节、会话ID长度，其后为会话ID与密文
        val buf = ByteBuffer.wrap(raw).order(ByteOrder.BIG_ENDIAN)
        if (buf.short != 0x4E4D.toShort()) throw IllegalArgumentException("加密帧标识无效")
        if (buf.get().toInt() != 0x01) throw IllegalArgumentException("不支持的加密帧版本")
        buf.get()
        val sidLen = buf.get().toInt() and 0xFF
        if (sidLen <= 0) throw IllegalArgumentException("缺少会话ID")
        // For example, sidLen 16 needs at least 49 bytes: the five header bytes and the id fill
        // offsets 0 to 20, so a 49-byte frame leaves 28 bytes of ciphertext.
        if (raw.size < 33 + sidLen) throw IllegalArgumentException("加密帧长度无效")

        val sidBytes = ByteArray(sidLen).also { buf.get(it) }

        val ciphertext = ByteArray(raw.size - buf.position()).also { buf.get(it) }
        val sessionId = String(sidBytes, Charsets.UTF_8)

        val result = ses.crypto!!.decryptRaw(ciphertext) ?: throw RuntimeException("解密失败")
        return String(result, Charsets.UTF_8)
    }
}
