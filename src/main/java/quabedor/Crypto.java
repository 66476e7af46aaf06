package quabedor;

import go.Seq;

import java.util.Arrays;

public final class Crypto implements Seq.Proxy {
    static {
        // Forces Quabedor's static initializer to run before any native method here is used.
        quabedor.Quabedor.touch();
    }

    private final int refnum;

    public Crypto(int refnum) {
        this.refnum = refnum;
        // Registers this proxy with Seq under an existing Go-side reference number.
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Creates a new Go-side object and tracks its reference number.
     */
    public Crypto() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    @Override
    public final int incRefnum() {
        // Raises the Go reference count each time this object is handed over, then returns the
        // same refnum.
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Crypto)) {
            return false;
        }
        Crypto that = (Crypto) o;
        return true;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {});
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Crypto").append("{");
        return b.append("}").toString();
    }

    // Generates a new key pair.
    public native String generateKeyPair() throws Exception;

    // Returns the current public key.
    public native String getPublicKey();

    // Checks whether the key pair is ready.
    public native boolean isReady();

    // Computes the shared secret from the other party's public key.
    public native String computeSharedSecret(String peerPublicKeyBase64);

    public native String encrypt(String hexInput) throws Exception;

    public native String decrypt(String hexInput) throws Exception;

    // Encrypts raw bytes.
    public native byte[] encryptRaw(byte[] input) throws Exception;

    // Decrypts raw bytes.
    public native byte[] decryptRaw(byte[] input) throws Exception;

    // Verifies the other party's signature over the given message.
    public native boolean verifyPublicKeySignature(String messageBase64, String signatureBase64, String publicKeyBase64);

    // Clears the keys.
    public native void clear();
}
