/*
 * Continues ApiService.updateProfile after a suspension. It stores the resumed value in result,
 * sets the sign bit of label, and calls the method with four nulls, 0 and this object.
 */
package com.talvoza.mymovie.network;

public final class UpdateProfileContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public UpdateProfileContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object updateProfile = this.this$0.updateProfile(null, null, null, null, 0, this);
        // An identity match on i2.a_2.COROUTINE_SUSPENDED returns the value as is; otherwise it is
        // wrapped in a new c2.i.
        return updateProfile == i2.a_2.COROUTINE_SUSPENDED ? updateProfile : new c2.i(updateProfile);
    }
}
