/*
 * Converts a long to its decimal string, for example -5 to "-5", and returns it typed as Object.
 */
package app.util.stat;

import java.util.function.LongFunction;

/**
 * 将 long 值转为十进制字符串。
 */
public final class LongToStringFunction implements LongFunction<Object> {
    @Override
    public Object apply(long value) {
        return Long.toString(value);
    }
}
