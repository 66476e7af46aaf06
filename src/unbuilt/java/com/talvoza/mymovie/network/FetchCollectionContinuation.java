/*
 * Resumes ApiService.fetchCollection by calling it with three zeros and this object. The value
 * delivered on resumption is kept in result rather than passed as an argument.
 */
package com.talvoza.mymovie.network;

public final class FetchCollectionContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchCollectionContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchCollection = this.this$0.fetchCollection(0, 0, 0, this);
        // A result identical to i2.a_2.COROUTINE_SUSPENDED returns unwrapped; otherwise a new c2.i
        // carries the value.
        return fetchCollection == i2.a_2.COROUTINE_SUSPENDED ? fetchCollection : new c2.i(fetchCollection);
    }
}
