/*
 * Re-enters ApiService.fetchDetail, passing two zeros and this object, whenever it is resumed. The
 * resumed value is saved in result first and label gains its sign bit.
 */
package com.talvoza.mymovie.network;

public final class FetchDetailContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchDetailContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchDetail = this.this$0.fetchDetail(0, 0, this);
        // Matching i2.a_2.COROUTINE_SUSPENDED by identity returns it as is; other results are
        // wrapped in a new c2.i.
        return fetchDetail == i2.a_2.COROUTINE_SUSPENDED ? fetchDetail : new c2.i(fetchDetail);
    }
}
