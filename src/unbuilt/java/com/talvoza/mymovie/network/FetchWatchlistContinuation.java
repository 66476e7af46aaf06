/*
 * Continues ApiService.fetchWatchlist after a suspension. The resumed value goes into result, the
 * sign bit is ORed into label, and the method is called with 0 and this object.
 */
package com.talvoza.mymovie.network;

public final class FetchWatchlistContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchWatchlistContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchWatchlist = this.this$0.fetchWatchlist(0, this);
        // The identity test against i2.a_2.COROUTINE_SUSPENDED decides whether the value returns
        // raw or wrapped in a new c2.i.
        return fetchWatchlist == i2.a_2.COROUTINE_SUSPENDED ? fetchWatchlist : new c2.i(fetchWatchlist);
    }
}
