/*
 * Resumes ApiService.fetchRatings by passing this object as its only argument. The resumed value
 * is recorded in result and label is flagged beforehand.
 */
package com.talvoza.mymovie.network;

public final class FetchRatingsContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchRatingsContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchRatings = this.this$0.fetchRatings(this);
        // An identity match with i2.a_2.COROUTINE_SUSPENDED returns the value raw; other values go
        // into a new c2.i.
        return fetchRatings == i2.a_2.COROUTINE_SUSPENDED ? fetchRatings : new c2.i(fetchRatings);
    }
}
