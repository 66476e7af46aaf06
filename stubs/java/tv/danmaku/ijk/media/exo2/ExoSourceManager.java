// Stand-in for GSYVideoPlayer's tv.danmaku.ijk.media.exo2.ExoSourceManager (exo2 module, not served):
// keeps the disk cache cap the app sets.
package tv.danmaku.ijk.media.exo2;

public class ExoSourceManager {
    private static long sCacheMaxSize;

    public static void setCacheMaxSize(long cacheMaxSize) {
        sCacheMaxSize = cacheMaxSize;
    }

    public static long getCacheMaxSize() {
        return sCacheMaxSize;
    }
}
