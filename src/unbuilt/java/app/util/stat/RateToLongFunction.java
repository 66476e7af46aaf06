/*
 * Adapts `RateStatistic.a` to a `ToLongFunction`. The unit and period are fixed at construction,
 * and only the long input changes from call to call.
 */
package app.util.stat;

import java.util.concurrent.TimeUnit;
import java.util.function.ToLongFunction;

import org.eclipse.jetty.util.statistic.RateStatistic;

/**
 * 以固定的时间单位和周期，对传入的 long 值调用 RateStatistic 的换算。
 */
public final class RateToLongFunction implements ToLongFunction<Long> {
    public final TimeUnit unit;
    public final long period;

    public RateToLongFunction(long period, TimeUnit unit) {
        this.unit = unit;
        this.period = period;
    }

    @Override
    public long applyAsLong(Long now) {
        // Passes the stored unit, the stored period and the incoming value, in that order, and
        // returns the result unchanged.
        return RateStatistic.a(unit, period, now);
    }
}
