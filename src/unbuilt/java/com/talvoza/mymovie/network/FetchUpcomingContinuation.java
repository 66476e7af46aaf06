/*
 * Re-enters ApiService.fetchUpcoming with two zeros and this object when resumed. The delivered
 * value is kept in result and label gains its sign bit beforehand.
 */
package com.talvoza.mymovie.network;

public final class FetchUpcomingContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchUpcomingContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchUpcoming = this.this$0.fetchUpcoming(0, 0, this);
        // A value identical to i2.a_2.COROUTINE_SUSPENDED is returned untouched; anything else
        // goes into a new c2.i.
        return fetchUpcoming == i2.a_2.COROUTINE_SUSPENDED ? fetchUpcoming : new c2.i(fetchUpcoming);
    }
}
