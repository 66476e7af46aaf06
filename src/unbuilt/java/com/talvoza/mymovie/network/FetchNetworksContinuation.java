/*
 * Resumes ApiService.fetchNetworks with this object as its sole argument. It records the resumed
 * value in result and flags label beforehand.
 */
package com.talvoza.mymovie.network;

public final class FetchNetworksContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchNetworksContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchNetworks = this.this$0.fetchNetworks(this);
        // Only an identity match with i2.a_2.COROUTINE_SUSPENDED bypasses wrapping the value in
        // c2.i.
        return fetchNetworks == i2.a_2.COROUTINE_SUSPENDED ? fetchNetworks : new c2.i(fetchNetworks);
    }
}
