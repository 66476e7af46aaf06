/*
 * Resumes ApiModule.request with null and this object. It stores the resumed value in result and
 * flags label first, then returns the method's value without any wrapping.
 */
package com.talvoza.mymovie.network;

public final class RequestDispatchContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiModule this$0;

    public RequestDispatchContinuation(ApiModule apiModule, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiModule;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.request(null, this);
    }
}
