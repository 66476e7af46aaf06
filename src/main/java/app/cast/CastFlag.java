/*
 * Mutable holder for one boolean flag, `active`, that code sharing the instance can read and
 * change.
 */
package app.cast;

/**
 * 可变的布尔标记容器。
 */
public final class CastFlag {
    public boolean active;
}
