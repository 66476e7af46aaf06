/*
 * Resumes ApiService.fetchAccount, whose only argument is this object. Before the call it stores
 * the resumed value in result and sets the sign bit of label.
 */
package com.talvoza.mymovie.network;

public final class FetchAccountContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchAccountContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchAccount = this.this$0.fetchAccount(this);
        // This is an identity check against i2.a_2.COROUTINE_SUSPENDED. A match is returned
        // unchanged; otherwise the value goes into a new c2.i.
        return fetchAccount == i2.a_2.COROUTINE_SUSPENDED ? fetchAccount : new c2.i(fetchAccount);
    }
}
