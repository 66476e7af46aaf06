package app.handlers;

import android.content.Context;

import com.talvoza.mymovie.ui.ProfileEditActivity;

import java.io.File;

import c2.n_2;
import h2.e_2;
import i2.a_2;
import kotlinx.coroutines.CoroutineScope;
import q2.c_2;
import Q3.h;

/**
 * Coroutine body that recomputes the combined cache size for the profile screen and returns it as
 * a Long.
 */
public final class CacheSizeRecomputeCoroutine extends j2.i implements c_2 {

    public final ProfileEditActivity activity;

    public CacheSizeRecomputeCoroutine(ProfileEditActivity activity, e_2 continuation) {
        // Arity 2, matching invoke's scope and continuation arguments.
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final e_2 create(Object value, e_2 completion) {
        return new CacheSizeRecomputeCoroutine(activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CacheSizeRecomputeCoroutine) create((CoroutineScope) p1, (e_2) p2)).invokeSuspend(n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        h.G($result);
        Context context = this.activity;
        int i = ProfileEditActivity.DEFAULT_VALUE;
        long cacheSize = ProfileEditActivity.directorySize(context.getCacheDir());
        // This is null when external storage is unavailable, and then only the internal size
        // counts. For example, 4 MB plus no external dir gives 4 MB.
        File externalCacheDir = context.getExternalCacheDir();
        long j = cacheSize;
        if (externalCacheDir != null) {
            j += ProfileEditActivity.directorySize(externalCacheDir);
        }
        return new Long(j);
    }
}
