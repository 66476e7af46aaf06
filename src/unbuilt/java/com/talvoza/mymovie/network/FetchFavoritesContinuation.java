/*
 * Continues ApiService.fetchFavorites after suspension. It records the resumed value in result,
 * flags label, and calls the method again with 0 and this object.
 */
package com.talvoza.mymovie.network;

public final class FetchFavoritesContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchFavoritesContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchFavorites = this.this$0.fetchFavorites(0, this);
        // The identity test against i2.a_2.COROUTINE_SUSPENDED chooses between returning the value
        // directly and wrapping it in c2.i.
        return fetchFavorites == i2.a_2.COROUTINE_SUSPENDED ? fetchFavorites : new c2.i(fetchFavorites);
    }
}
