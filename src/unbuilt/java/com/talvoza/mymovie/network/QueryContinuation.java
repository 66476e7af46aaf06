/*
 * Resumes ApiService.query with null and this object, after saving the resumed value in result and
 * flagging label with its sign bit.
 */
package com.talvoza.mymovie.network;

public final class QueryContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public QueryContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object query = this.this$0.query(null, this);
        // A value identical to i2.a_2.COROUTINE_SUSPENDED returns as is; other values are wrapped
        // in c2.i.
        return query == i2.a_2.COROUTINE_SUSPENDED ? query : new c2.i(query);
    }
}
