// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.GSYVideoType (library not served):
// keeps the show (scaling) type and render type the app sets.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    private static int sShowType;
    private static int sRenderType;

    public static void setShowType(int type) {
        sShowType = type;
    }

    public static int getShowType() {
        return sShowType;
    }

    public static void setRenderType(int type) {
        sRenderType = type;
    }

    public static int getRenderType() {
        return sRenderType;
    }
}
