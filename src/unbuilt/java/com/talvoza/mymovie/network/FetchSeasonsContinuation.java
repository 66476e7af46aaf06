/*
 * Resumes ApiService.fetchSeasons, handing it this object alone. The resumed value is stored in
 * result and label is flagged with its sign bit beforehand.
 */
package com.talvoza.mymovie.network;

public final class FetchSeasonsContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchSeasonsContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchSeasons = this.this$0.fetchSeasons(this);
        // Only a value identical to i2.a_2.COROUTINE_SUSPENDED is returned without being wrapped
        // in c2.i.
        return fetchSeasons == i2.a_2.COROUTINE_SUSPENDED ? fetchSeasons : new c2.i(fetchSeasons);
    }
}
