// Stand-in for the native bodies of quabedor.Crypto: the Go library behind the gomobile binding
// (libgojni.so) can't be had, and Robolectric (the app's host here) can't load an Android .so.
// Robolectric instruments the quabedor package (src/test/resources/robolectric.properties) and
// routes each native method of Crypto to this shadow, one shadow per Crypto object.
// The work is done with the JDK, as the natives' names say:
//   key pair        X25519, public keys as base64 of the raw 32-byte key
//   shared secret   X25519 agreement with the peer's key, then HKDF-SHA256 to an AES-256 key
//   encryptRaw      AES-256-GCM, output = 12-byte random nonce | ciphertext | 16-byte tag (>= 28 bytes)
//   signature check Ed25519 over the message, with the signer's raw 32-byte public key
// The stand-in server (stubs/server) does the same on its side.
// Providers are named (SunEC, SunJCE): Robolectric puts Conscrypt first in the provider list.
package quabedor;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.HexFormat;
import java.util.concurrent.atomic.AtomicInteger;
import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

@DoNotInstrument
@Implements(value = Crypto.class, isInAndroidSdk = false)
public class ShadowCrypto {
    /** X.509 prefix of a raw X25519 public key (SubjectPublicKeyInfo, OID 1.3.101.110). */
    static final byte[] X25519_PREFIX = HexFormat.of().parseHex("302a300506032b656e032100");
    /** X.509 prefix of a raw Ed25519 public key (OID 1.3.101.112). */
    static final byte[] ED25519_PREFIX = HexFormat.of().parseHex("302a300506032b6570032100");
    /** HKDF info naming the key's use; the server derives with the same. */
    static final byte[] HKDF_INFO = "quabedor aes-256-gcm".getBytes(StandardCharsets.UTF_8);
    static final int NONCE_LEN = 12;
    static final int TAG_BITS = 128;

    /** Go reference numbers are negative; each new Go object gets the next one. */
    private static final AtomicInteger lastRefnum = new AtomicInteger();
    private static final SecureRandom random = new SecureRandom();

    private KeyPair keyPair;
    private byte[] aesKey;

    @Implementation
    protected static int __New() {
        return lastRefnum.decrementAndGet();
    }

    @Implementation
    protected String generateKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("X25519", "SunEC");
        synchronized (this) {
            keyPair = generator.generateKeyPair();
            aesKey = null;
        }
        return getPublicKey();
    }

    @Implementation
    protected synchronized String getPublicKey() {
        if (keyPair == null) return "";
        return Base64.getEncoder().encodeToString(rawKey(keyPair.getPublic()));
    }

    @Implementation
    protected synchronized boolean isReady() {
        return keyPair != null;
    }

    @Implementation
    protected synchronized String computeSharedSecret(String peerPublicKeyBase64) {
        aesKey = null;
        if (keyPair == null || peerPublicKeyBase64 == null) return "";
        try {
            PublicKey peer = publicKey("X25519", X25519_PREFIX, Base64.getDecoder().decode(peerPublicKeyBase64.trim()));
            KeyAgreement agreement = KeyAgreement.getInstance("X25519", "SunEC");
            agreement.init(keyPair.getPrivate());
            agreement.doPhase(peer, true);
            byte[] secret = agreement.generateSecret();
            aesKey = hkdfSha256(secret, HKDF_INFO, 32);
            return Base64.getEncoder().encodeToString(secret);
        } catch (Exception e) {
            return "";
        }
    }

    @Implementation
    protected String encrypt(String hexInput) throws Exception {
        return HexFormat.of().formatHex(encryptRaw(HexFormat.of().parseHex(hexInput)));
    }

    @Implementation
    protected String decrypt(String hexInput) throws Exception {
        return HexFormat.of().formatHex(decryptRaw(HexFormat.of().parseHex(hexInput)));
    }

    @Implementation
    protected byte[] encryptRaw(byte[] input) throws Exception {
        byte[] key = currentKey();
        byte[] nonce = new byte[NONCE_LEN];
        random.nextBytes(nonce);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding", "SunJCE");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, nonce));
        byte[] sealed = cipher.doFinal(input);
        byte[] out = Arrays.copyOf(nonce, NONCE_LEN + sealed.length);
        System.arraycopy(sealed, 0, out, NONCE_LEN, sealed.length);
        return out;
    }

    @Implementation
    protected byte[] decryptRaw(byte[] input) throws Exception {
        byte[] key = currentKey();
        if (input == null || input.length < NONCE_LEN + TAG_BITS / 8) {
            throw new Exception("ciphertext too short");
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding", "SunJCE");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new GCMParameterSpec(TAG_BITS, input, 0, NONCE_LEN));
        return cipher.doFinal(input, NONCE_LEN, input.length - NONCE_LEN);
    }

    @Implementation
    protected boolean verifyPublicKeySignature(String messageBase64, String signatureBase64, String publicKeyBase64) {
        try {
            Base64.Decoder b64 = Base64.getDecoder();
            Signature verifier = Signature.getInstance("Ed25519", "SunEC");
            verifier.initVerify(publicKey("Ed25519", ED25519_PREFIX, b64.decode(publicKeyBase64.trim())));
            verifier.update(b64.decode(messageBase64.trim()));
            return verifier.verify(b64.decode(signatureBase64.trim()));
        } catch (Exception e) {
            return false;
        }
    }

    @Implementation
    protected synchronized void clear() {
        if (aesKey != null) Arrays.fill(aesKey, (byte) 0);
        aesKey = null;
        keyPair = null;
    }

    private synchronized byte[] currentKey() throws Exception {
        if (aesKey == null) throw new Exception("shared secret not computed");
        return aesKey;
    }

    /** The raw 32-byte key: the X.509 encoding without its 12-byte prefix. */
    private static byte[] rawKey(PublicKey key) {
        byte[] encoded = key.getEncoded();
        return Arrays.copyOfRange(encoded, encoded.length - 32, encoded.length);
    }

    private static PublicKey publicKey(String algorithm, byte[] prefix, byte[] raw) throws Exception {
        if (raw.length != 32) throw new IllegalArgumentException("public key must be 32 bytes");
        byte[] encoded = Arrays.copyOf(prefix, prefix.length + raw.length);
        System.arraycopy(raw, 0, encoded, prefix.length, raw.length);
        return KeyFactory.getInstance(algorithm, "SunEC").generatePublic(new X509EncodedKeySpec(encoded));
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
