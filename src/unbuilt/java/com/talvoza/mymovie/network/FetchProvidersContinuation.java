/*
 * Continues ApiService.fetchProviders after suspension. It stores the delivered value in result,
 * sets the sign bit of label, and calls the method with 0, null, null and this object.
 */
package com.talvoza.mymovie.network;

public final class FetchProvidersContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchProvidersContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchProviders = this.this$0.fetchProviders(0, null, null, this);
        // Anything other than i2.a_2.COROUTINE_SUSPENDED is wrapped in a new c2.i before being
        // returned.
        return fetchProviders == i2.a_2.COROUTINE_SUSPENDED ? fetchProviders : new c2.i(fetchProviders);
    }
}
