/*
 * Re-enters ApiService.fetchImages with 0, 0, null, null and this object on resumption. The
 * resumed value reaches that method only through the result field.
 */
package com.talvoza.mymovie.network;

public final class FetchImagesContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchImagesContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchImages = this.this$0.fetchImages(0, 0, null, null, this);
        // An identity match on i2.a_2.COROUTINE_SUSPENDED returns the value untouched; otherwise
        // it is wrapped in c2.i.
        return fetchImages == i2.a_2.COROUTINE_SUSPENDED ? fetchImages : new c2.i(fetchImages);
    }
}
