/*
 * Continues ApiService.fetchTvShows after suspension. It records the resumed value in result,
 * flags label, and calls the method with 0 and this object.
 */
package com.talvoza.mymovie.network;

public final class FetchTvShowsContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchTvShowsContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchTvShows = this.this$0.fetchTvShows(0, this);
        // Results other than i2.a_2.COROUTINE_SUSPENDED are wrapped in a new c2.i before being
        // returned.
        return fetchTvShows == i2.a_2.COROUTINE_SUSPENDED ? fetchTvShows : new c2.i(fetchTvShows);
    }
}
