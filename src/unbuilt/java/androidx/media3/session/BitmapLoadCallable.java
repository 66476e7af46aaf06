/*
 * Wraps one bitmap-loading call as a Callable, for example for an executor; the kind set at
 * construction picks which static loader receives the stored source.
 */
package androidx.media3.session;

import android.net.Uri;

import java.util.concurrent.Callable;

public final class BitmapLoadCallable implements Callable {
    // Selects whether the source is a Uri or a byte array.
    public final int kind;
    public final Object source;

    public BitmapLoadCallable(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Only kind 0 casts source to Uri. Every other kind casts it to byte[], so kind and source
        // type must agree.
        switch (this.kind) {
            case 0:
                return SimpleBitmapLoader.a((Uri) this.source);
            default:
                return SimpleBitmapLoader.b((byte[]) this.source);
        }
    }
}
