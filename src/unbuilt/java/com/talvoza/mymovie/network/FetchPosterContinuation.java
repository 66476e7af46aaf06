/*
 * Resumes ApiService.requestJson with three nulls and this object. The resumed value reaches that
 * method only through the result field, which is set before the call.
 */
package com.talvoza.mymovie.network;

public final class FetchPosterContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchPosterContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object requestJson = this.this$0.requestJson(null, null, null, this);
        // A value identical to i2.a_2.COROUTINE_SUSPENDED is returned untouched; otherwise it is
        // wrapped in a new c2.i.
        return requestJson == i2.a_2.COROUTINE_SUSPENDED ? requestJson : new c2.i(requestJson);
    }
}
