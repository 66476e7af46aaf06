/*
 * Re-enters ApiService.fetchMovies with null, null and this object when resumed. It first keeps
 * the resumed value in result and sets the sign bit of label.
 */
package com.talvoza.mymovie.network;

public final class FetchMoviesContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchMoviesContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchMovies = this.this$0.fetchMovies(null, null, this);
        // A value identical to i2.a_2.COROUTINE_SUSPENDED returns as is; anything else is wrapped
        // in a new c2.i.
        return fetchMovies == i2.a_2.COROUTINE_SUSPENDED ? fetchMovies : new c2.i(fetchMovies);
    }
}
