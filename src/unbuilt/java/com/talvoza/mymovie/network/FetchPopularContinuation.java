/*
 * Re-enters ApiService.fetchPopular with 0 and this object on resumption. The resumed value is
 * kept in result and label is flagged first.
 */
package com.talvoza.mymovie.network;

public final class FetchPopularContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchPopularContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchPopular = this.this$0.fetchPopular(0, this);
        // An identity check against i2.a_2.COROUTINE_SUSPENDED chooses between returning the value
        // directly and wrapping it in c2.i.
        return fetchPopular == i2.a_2.COROUTINE_SUSPENDED ? fetchPopular : new c2.i(fetchPopular);
    }
}
