/*
 * Re-enters ApiService.fetchCertifications with 0 and this object on resumption. It first saves
 * the resumed value in result and flags label, so the state bits survive next to the flag.
 */
package com.talvoza.mymovie.network;

public final class FetchCertificationsContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchCertificationsContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchCertifications = this.this$0.fetchCertifications(0, this);
        // Anything other than i2.a_2.COROUTINE_SUSPENDED is wrapped in a new c2.i before being
        // returned.
        return fetchCertifications == i2.a_2.COROUTINE_SUSPENDED ? fetchCertifications : new c2.i(fetchCertifications);
    }
}
