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
 * Coroutine body that returns the total size of the app's cache directories as a Long.
 */
public final class CacheSizeCoroutine extends j2.i implements c_2 {

    public final ProfileEditActivity activity;

    public CacheSizeCoroutine(ProfileEditActivity activity, e_2 continuation) {
        // Arity 2: the scope and the continuation that invoke receives.
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final e_2 create(Object value, e_2 completion) {
        return new CacheSizeCoroutine(activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CacheSizeCoroutine) create((CoroutineScope) p1, (e_2) p2)).invokeSuspend(n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        h.G($result);
        int i = ProfileEditActivity.DEFAULT_VALUE;
        Context context = this.activity;
        long cacheSize = ProfileEditActivity.directorySize(context.getCacheDir());
        // External storage may be unavailable, in which case this is null and only the internal
        // cache is counted.
        File externalCacheDir = context.getExternalCacheDir();
        // For example, 3 MB internal plus 2 MB external gives 5 MB.
        long j = cacheSize;
        if (externalCacheDir != null) {
            j += ProfileEditActivity.directorySize(externalCacheDir);
        }
        return new Long(j);
    }
}
