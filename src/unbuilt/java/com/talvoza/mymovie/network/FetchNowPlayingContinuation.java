/*
 * Continues ApiService.fetchNowPlaying after a suspension. The resumed value goes into result,
 * label gains its sign bit, and the method is called with 0 and this object.
 */
package com.talvoza.mymovie.network;

public final class FetchNowPlayingContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchNowPlayingContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchNowPlaying = this.this$0.fetchNowPlaying(0, this);
        // Results identical to i2.a_2.COROUTINE_SUSPENDED return unwrapped; others are placed in a
        // new c2.i.
        return fetchNowPlaying == i2.a_2.COROUTINE_SUSPENDED ? fetchNowPlaying : new c2.i(fetchNowPlaying);
    }
}
