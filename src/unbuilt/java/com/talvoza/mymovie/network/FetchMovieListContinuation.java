package com.talvoza.mymovie.network;

public final class FetchMovieListContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchMovieListContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // result is stored before the flag is set, and label 1 then reads 0x80000001.
        this.label |= Integer.MIN_VALUE;
        Object fetchMovieList = this.this$0.fetchMovieList(0, this, null);
        // Only COROUTINE_SUSPENDED escapes unwrapped, because wrapping it would hide the
        // suspension.
        return fetchMovieList == i2.a_2.COROUTINE_SUSPENDED ? fetchMovieList : new c2.i(fetchMovieList);
    }
}
