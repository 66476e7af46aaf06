// Part of the stand-in for the app's API server (see StubServer): the server side of the key
// exchange and of the encrypted "NM" frames. It mirrors the client's crypto (the quabedor stand-in,
// stubs/shadows/java/quabedor/ShadowCrypto): X25519 on raw 32-byte base64 public keys, HKDF-SHA256
// (zero salt, info "quabedor aes-256-gcm") to an AES-256 key, AES-GCM with a random 12-byte nonce
// in front and the 16-byte tag at the end. Providers are named: Robolectric installs Conscrypt first.
package stubserver;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class ServerCrypto {
    static final byte[] X25519_PREFIX = HexFormat.of().parseHex("302a300506032b656e032100");
    static final byte[] HKDF_INFO = "quabedor aes-256-gcm".getBytes(StandardCharsets.UTF_8);
    static final long SESSION_TTL_MS = 24L * 60 * 60 * 1000;
    static final long TIMESTAMP_SKEW_S = 300;

    /** One key-exchange session: its AES key, when it was made, and the user logged in on it. */
    static final class Session {
        final String id;
        final byte[] key;
        final long created;
        volatile Integer userId;

        Session(String id, byte[] key, long created) {
            this.id = id;
            this.key = key;
            this.created = created;
        }
    }

    /** Thrown for a frame whose session is unknown or expired (the reply is HTTP 403). */
    static final class BadSession extends Exception {
        BadSession(String message) {
            super(message);
        }
    }

    /** A decoded request frame. */
    static final class Frame {
        final Session session;
        final byte[] plaintext;

        Frame(Session session, byte[] plaintext) {
            this.session = session;
            this.plaintext = plaintext;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    /**
     * Checks the client's exchange request (signature = base64(SHA-256("<key>:<timestamp>")),
     * timestamp in seconds within 5 minutes) and makes a session. Returns {server public key,
     * session id}; throws IllegalArgumentException with the reason when the request is refused.
     */
    String[] exchange(String clientPublicKey, String signature, long timestamp) throws Exception {
        if (clientPublicKey == null || clientPublicKey.isBlank()) throw new IllegalArgumentException("缺少 client_public_key");
        long now = System.currentTimeMillis() / 1000;
        if (Math.abs(now - timestamp) > TIMESTAMP_SKEW_S) throw new IllegalArgumentException("timestamp 已过期");
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((clientPublicKey + ":" + timestamp).getBytes(StandardCharsets.UTF_8));
        if (signature == null || !MessageDigest.isEqual(Base64.getEncoder().encodeToString(digest).getBytes(StandardCharsets.UTF_8),
                signature.trim().getBytes(StandardCharsets.UTF_8))) {
            throw new IllegalArgumentException("签名无效");
        }
        byte[] peerRaw;
        try {
            peerRaw = Base64.getDecoder().decode(clientPublicKey.trim());
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("client_public_key 不是 base64");
        }
        if (peerRaw.length != 32) throw new IllegalArgumentException("client_public_key 长度无效");
        byte[] encoded = Arrays.copyOf(X25519_PREFIX, X25519_PREFIX.length + 32);
        System.arraycopy(peerRaw, 0, encoded, X25519_PREFIX.length, 32);
        PublicKey peer = KeyFactory.getInstance("X25519", "SunEC").generatePublic(new X509EncodedKeySpec(encoded));

        KeyPair pair = KeyPairGenerator.getInstance("X25519", "SunEC").generateKeyPair();
        KeyAgreement agreement = KeyAgreement.getInstance("X25519", "SunEC");
        agreement.init(pair.getPrivate());
        agreement.doPhase(peer, true);
        byte[] key = hkdfSha256(agreement.generateSecret(), HKDF_INFO, 32);

        byte[] idBytes = new byte[16];
        random.nextBytes(idBytes);
        String id = HexFormat.of().formatHex(idBytes);
        sessions.put(id, new Session(id, key, System.currentTimeMillis()));
        byte[] pub = pair.getPublic().getEncoded();
        return new String[] {Base64.getEncoder().encodeToString(Arrays.copyOfRange(pub, pub.length - 32, pub.length)), id};
    }

    /** Decodes and decrypts a request frame: "NM", version 1, reserved, len(sid), sid, ciphertext. */
    Frame open(byte[] raw) throws Exception {
        if (raw.length < 5) throw new IllegalArgumentException("加密帧过短");
        ByteBuffer buf = ByteBuffer.wrap(raw);
        if (buf.getShort() != 0x4E4D) throw new IllegalArgumentException("加密帧标识无效");
        if (buf.get() != 1) throw new IllegalArgumentException("不支持的加密帧版本");
        buf.get();
        int sidLen = buf.get() & 0xFF;
        if (sidLen == 0 || raw.length < 5 + sidLen + 28) throw new IllegalArgumentException("加密帧长度无效");
        byte[] sid = new byte[sidLen];
        buf.get(sid);
        Session session = session(new String(sid, StandardCharsets.UTF_8));
        byte[] ciphertext = new byte[buf.remaining()];
        buf.get(ciphertext);
        try {
            return new Frame(session, decrypt(session.key, ciphertext));
        } catch (javax.crypto.AEADBadTagException e) {
            throw new BadSession("解密失败");
        }
    }

    /** Encrypts a reply for the session into a frame of the same layout. */
    byte[] seal(Session session, byte[] plaintext) throws Exception {
        byte[] sid = session.id.getBytes(StandardCharsets.UTF_8);
        byte[] ciphertext = encrypt(session.key, plaintext);
        return ByteBuffer.allocate(5 + sid.length + ciphertext.length)
                .putShort((short) 0x4E4D).put((byte) 1).put((byte) 0).put((byte) sid.length)
                .put(sid).put(ciphertext).array();
    }

    Session session(String id) throws BadSession {
        Session session = sessions.get(id);
        if (session == null) throw new BadSession("会话不存在");
        if (System.currentTimeMillis() - session.created > SESSION_TTL_MS) {
            sessions.remove(id);
            throw new BadSession("会话已过期");
        }
        return session;
    }

    /** Ends every session (tests use it to see the client exchange keys again). */
    void dropSessions() {
        sessions.clear();
    }

    private byte[] encrypt(byte[] key, byte[] plaintext) throws Exception {
        byte[] nonce = new byte[12];
        random.nextBytes(nonce);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding", "SunJCE");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, nonce));
        byte[] sealed = cipher.doFinal(plaintext);
        byte[] out = Arrays.copyOf(nonce, 12 + sealed.length);
        System.arraycopy(sealed, 0, out, 12, sealed.length);
        return out;
    }

    private static byte[] decrypt(byte[] key, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding", "SunJCE");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, input, 0, 12));
        return cipher.doFinal(input, 12, input.length - 12);
    }

    /** HKDF (RFC 5869) with SHA-256 and an all-zero salt. */
    static byte[] hkdfSha256(byte[] ikm, byte[] info, int length) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256", "SunJCE");
        mac.init(new SecretKeySpec(new byte[32], "HmacSHA256"));
        byte[] prk = mac.doFinal(ikm);
        mac.init(new SecretKeySpec(prk, "HmacSHA256"));
        byte[] out = new byte[length];
        byte[] block = new byte[0];
        int done = 0;
        for (int i = 1; done < length; i++) {
            mac.update(block);
            mac.update(info);
            mac.update((byte) i);
            block = mac.doFinal();
            int n = Math.min(block.length, length - done);
            System.arraycopy(block, 0, out, done, n);
            done += n;
        }
        return out;
    }
}
