/*
 * Resumes ApiService.fetchTrailer, whose only argument is this object. The resumed value is saved
 * in result and the sign bit of label is set first.
 */
package com.talvoza.mymovie.network;

public final class FetchTrailerContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchTrailerContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchTrailer = this.this$0.fetchTrailer(this);
        // An identity match with i2.a_2.COROUTINE_SUSPENDED returns the value raw; others are
        // placed in a new c2.i.
        return fetchTrailer == i2.a_2.COROUTINE_SUSPENDED ? fetchTrailer : new c2.i(fetchTrailer);
    }
}
