/*
 * Cache key that wraps one object. Its digest bytes come from the object's `toString()` in
 * `CacheKey.CHARSET`, while key equality and hashing come from the object's own `equals` and
 * `hashCode`.
 */
package app.cache.key;

import app.load.CacheKey;
import app.util.Checks;

import java.security.MessageDigest;

/**
 * 以对象的 toString() 作为缓存键内容，以对象的 equals/hashCode 判断键是否相同。
 */
public final class ObjectKey implements CacheKey {
    public final Object value;

    public ObjectKey(Object value) {
        Checks.checkNotNull(value, "Argument must not be null");
        this.value = value;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Two keys that are equal must produce the same `toString()` text, or they will be equal
        // but give different digests.
        messageDigest.update(value.toString().getBytes(CacheKey.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            // Keys compare equal exactly when their wrapped values are equal. The wrapped value
            // must not be null, because `equals` and `hashCode` call methods on it.
            return value.equals(other.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + value + '}';
    }
}
