/*
 * Re-enters ApiService.fetchTopRated with 0, 0, 0, null and this object on resumption. The value
 * delivered on resumption reaches that method only through the result field.
 */
package com.talvoza.mymovie.network;

public final class FetchTopRatedContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchTopRatedContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchTopRated = this.this$0.fetchTopRated(0, 0, 0, null, this);
        // A value identical to i2.a_2.COROUTINE_SUSPENDED returns unchanged; anything else is
        // wrapped in a new c2.i.
        return fetchTopRated == i2.a_2.COROUTINE_SUSPENDED ? fetchTopRated : new c2.i(fetchTopRated);
    }
}
