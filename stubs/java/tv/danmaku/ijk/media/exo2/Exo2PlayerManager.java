// Stand-in for GSYVideoPlayer's tv.danmaku.ijk.media.exo2.Exo2PlayerManager (exo2 module, not
// served): the media3 player manager the app names as GSY's player; the stand-in renderer does not
// decode, so it only stands as the class the app passes to PlayerFactory.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
