/*
 * Re-enters ApiService.saveSettings with five nulls and this object when resumed. The delivered
 * value reaches that method only through the result field.
 */
package com.talvoza.mymovie.network;

public final class SaveSettingsContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public SaveSettingsContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object saveSettings = this.this$0.saveSettings(null, null, null, null, null, this);
        // A value identical to i2.a_2.COROUTINE_SUSPENDED is returned untouched; anything else is
        // wrapped in a new c2.i.
        return saveSettings == i2.a_2.COROUTINE_SUSPENDED ? saveSettings : new c2.i(saveSettings);
    }
}
