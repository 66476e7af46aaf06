package danmaku.draw;

import com.bytedance.danmaku.render.engine.render.cache.LayerBuffer;
import com.bytedance.danmaku.render.engine.render.draw.DrawItem;
import com.bytedance.danmaku.render.engine.render.layer.bottom.BottomCenterLayer;
import com.bytedance.danmaku.render.engine.render.layer.scroll.ScrollLayer;
import com.bytedance.danmaku.render.engine.render.layer.top.TopCenterLayer;

import q2.b_2;

/**
 * Binds a draw target and a time to a single callback that takes a DrawItem. kind 0 treats the
 * target as a LayerBuffer, 1 as a BottomCenterLayer, 2 as a ScrollLayer and any other value as a
 * TopCenterLayer. invoke passes the target, time and item to that class's static a method and
 * returns its result.
 */
public final class LayerDrawAction implements b_2 {

    public final int kind;

    public final Object target;

    public final long time;

    /**
     * target must match kind, or the cast in invoke throws ClassCastException. time is fixed here
     * and passed unchanged on every call.
     */
    public LayerDrawAction(Object target, long time, int kind) {
        this.kind = kind;
        this.target = target;
        this.time = time;
    }

    // Hands the draw item to the owner selected by kind
    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // The argument must be a DrawItem; anything else fails this cast before the switch runs.
        DrawItem drawItem = (DrawItem) obj;
        switch (kind) {
            case 0:
                return LayerBuffer.a((LayerBuffer) this.target, this.time, drawItem);
            case 1:
                return BottomCenterLayer.a((BottomCenterLayer) this.target, this.time, drawItem);
            case 2:
                return ScrollLayer.a((ScrollLayer) this.target, this.time, drawItem);
            default:
                return TopCenterLayer.a((TopCenterLayer) this.target, this.time, drawItem);
        }
    }
}
