/*
 * Adapts one of three owner-bound static functions to the Mapper interface. A bitmap or an
 * exception arriving at apply is passed on together with the stored owner.
 */
package androidx.media3.session;

import android.graphics.Bitmap;

import callbacks.Mapper;

public final class BitmapLoaderMapper implements Mapper {
    // Selects which of the merged mappings this instance performs.
    public final int kind;
    public final Object owner;

    public BitmapLoaderMapper(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // callbacks.Mapper
    public final Object apply(Object input) {
        // Kinds 0 and 1 are matched explicitly, and any other value, such as 2, takes the
        // size-limited path. The owner must be of the type cast for the chosen kind.
        switch (this.kind) {
            case 0:
                return SizeAvoidingBitmapLoader.a((SizeAvoidingBitmapLoader) this.owner, (Bitmap) input);
            case 1:
                return MediaSessionService.f((MediaSessionService) this.owner, (RuntimeException) input);
            default:
                return SizeLimitedBitmapLoader.a((SizeLimitedBitmapLoader) this.owner, (Bitmap) input);
        }
    }
}
