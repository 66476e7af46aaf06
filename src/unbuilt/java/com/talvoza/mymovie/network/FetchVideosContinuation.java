/*
 * Resumes ApiService.fetchVideos by calling it with 0 and this object. The resumed value is stored
 * in result and label is flagged before the call.
 */
package com.talvoza.mymovie.network;

public final class FetchVideosContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchVideosContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchVideos = this.this$0.fetchVideos(0, this);
        // Only an identity match with i2.a_2.COROUTINE_SUSPENDED bypasses wrapping the value in
        // c2.i.
        return fetchVideos == i2.a_2.COROUTINE_SUSPENDED ? fetchVideos : new c2.i(fetchVideos);
    }
}
