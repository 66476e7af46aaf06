/*
 * Re-enters ApiService.rateMovie on resumption, after saving the delivered value in result and
 * setting the sign bit of label.
 */
package com.talvoza.mymovie.network;

public final class RateMovieContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public RateMovieContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // This object is passed as the second argument here, between 0 and null, rather than last.
        Object rateMovie = this.this$0.rateMovie(0, this, null);
        return rateMovie == i2.a_2.COROUTINE_SUSPENDED ? rateMovie : new c2.i(rateMovie);
    }
}
