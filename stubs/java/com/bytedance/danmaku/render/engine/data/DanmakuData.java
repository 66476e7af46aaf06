// Stand-in for bytedance DanmakuRenderEngine's com.bytedance.danmaku.render.engine.data.DanmakuData
// (library not served): one danmaku item: when it shows (ms of play time) and on which layer
// (1001 scroll, 1002 top centre, 1003 bottom centre).
package com.bytedance.danmaku.render.engine.data;

public class DanmakuData {
    private long showAtTime;
    private int layerType = 1001;

    public long getShowAtTime() {
        return showAtTime;
    }

    public void setShowAtTime(long showAtTime) {
        this.showAtTime = showAtTime;
    }

    public int getLayerType() {
        return layerType;
    }

    public void setLayerType(int layerType) {
        this.layerType = layerType;
    }
}
