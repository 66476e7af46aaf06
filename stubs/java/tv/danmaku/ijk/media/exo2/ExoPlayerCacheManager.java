// Stand-in for GSYVideoPlayer's tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager (exo2 module, not
// served): the cache manager class the app passes to CacheFactory.
package tv.danmaku.ijk.media.exo2;

public class ExoPlayerCacheManager {
}
