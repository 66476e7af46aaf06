/*
 * Re-enters ApiService.fetchReviews with 0, 0 and this object when resumed. The delivered value is
 * saved in result and the sign bit is set in label first.
 */
package com.talvoza.mymovie.network;

public final class FetchReviewsContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchReviewsContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchReviews = this.this$0.fetchReviews(0, 0, this);
        // Results identical to i2.a_2.COROUTINE_SUSPENDED skip wrapping; the rest are placed in a
        // new c2.i.
        return fetchReviews == i2.a_2.COROUTINE_SUSPENDED ? fetchReviews : new c2.i(fetchReviews);
    }
}
