/*
 * Resumes ApiService.fetchEpisodes by handing it this object alone. The resumed value is saved in
 * result and the sign bit is set in label beforehand.
 */
package com.talvoza.mymovie.network;

public final class FetchEpisodesContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchEpisodesContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchEpisodes = this.this$0.fetchEpisodes(this);
        // A value identical to i2.a_2.COROUTINE_SUSPENDED goes back unwrapped; every other value
        // is placed in a new c2.i.
        return fetchEpisodes == i2.a_2.COROUTINE_SUSPENDED ? fetchEpisodes : new c2.i(fetchEpisodes);
    }
}
