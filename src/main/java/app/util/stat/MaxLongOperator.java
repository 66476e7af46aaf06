/*
 * Returns the larger of two longs. For example, (3, 7) gives 7, and equal inputs give that value.
 */
package app.util.stat;

import java.util.function.LongBinaryOperator;

/**
 * 取两个 long 值中的较大者。
 */
public final class MaxLongOperator implements LongBinaryOperator {
    @Override
    public long applyAsLong(long current, long requests) {
        return Math.max(current, requests);
    }
}
