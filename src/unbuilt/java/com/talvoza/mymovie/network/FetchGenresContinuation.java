/*
 * Resumes ApiService.fetchGenres, passing only this object. The incoming value is kept in result
 * and label is flagged with its sign bit first.
 */
package com.talvoza.mymovie.network;

public final class FetchGenresContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchGenresContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchGenres = this.this$0.fetchGenres(this);
        // Results other than i2.a_2.COROUTINE_SUSPENDED are wrapped in a new c2.i before being
        // returned.
        return fetchGenres == i2.a_2.COROUTINE_SUSPENDED ? fetchGenres : new c2.i(fetchGenres);
    }
}
