/*
 * Continues ApiService.fetchCompanies after a suspension. The resumed value goes into result,
 * label gets its sign bit, and the method is called again with 0 and this object.
 */
package com.talvoza.mymovie.network;

public final class FetchCompaniesContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchCompaniesContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchCompanies = this.this$0.fetchCompanies(0, this);
        // The identity test against i2.a_2.COROUTINE_SUSPENDED decides between returning the value
        // as is and wrapping it in c2.i.
        return fetchCompanies == i2.a_2.COROUTINE_SUSPENDED ? fetchCompanies : new c2.i(fetchCompanies);
    }
}
