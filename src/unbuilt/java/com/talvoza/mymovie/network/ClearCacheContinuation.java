/*
 * Re-enters ApiService.clearCache with this object as its continuation when resumed. The resumed
 * value reaches that method only through the result field, because the call itself passes null,
 * null, null, null and false.
 */
package com.talvoza.mymovie.network;

public final class ClearCacheContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public ClearCacheContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object clearCache = this.this$0.clearCache(null, null, null, null, false, this);
        // A value identical to i2.a_2.COROUTINE_SUSPENDED is returned untouched; anything else is
        // wrapped in a new c2.i.
        return clearCache == i2.a_2.COROUTINE_SUSPENDED ? clearCache : new c2.i(clearCache);
    }
}
