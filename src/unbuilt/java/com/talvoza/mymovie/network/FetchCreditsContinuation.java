/*
 * Resumes ApiService.fetchCredits with 0 and this object, after recording the resumed value in
 * result and setting the top bit of label.
 */
package com.talvoza.mymovie.network;

public final class FetchCreditsContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchCreditsContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 3 reads as 0x80000003 afterwards and still carries 3 in its low bits.
        this.label |= Integer.MIN_VALUE;
        Object fetchCredits = this.this$0.fetchCredits(0, this);
        // Only a value identical to i2.a_2.COROUTINE_SUSPENDED skips wrapping in c2.i.
        return fetchCredits == i2.a_2.COROUTINE_SUSPENDED ? fetchCredits : new c2.i(fetchCredits);
    }
}
