/*
 * Continues ApiService.fetchSimilar after a suspension. The resumed value goes into result, label
 * gets its top bit, and the method is called with 0 and this object.
 */
package com.talvoza.mymovie.network;

public final class FetchSimilarContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchSimilarContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchSimilar = this.this$0.fetchSimilar(0, this);
        // The identity test against i2.a_2.COROUTINE_SUSPENDED decides between returning the value
        // directly and wrapping it in c2.i.
        return fetchSimilar == i2.a_2.COROUTINE_SUSPENDED ? fetchSimilar : new c2.i(fetchSimilar);
    }
}
