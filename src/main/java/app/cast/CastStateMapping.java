/*
 * Holds an int table indexed by `CastState` ordinal, used to pick switch branches. STOPPED maps to
 * 1, ERROR maps to 2, and every other state keeps the array default of 0.
 */
package app.cast;

import com.shuyu.gsyvideoplayer.cast.CastState;

/**
 * CastState 到 switch 分支序号的映射表。
 */
public abstract class CastStateMapping {

    public static final int[] $SwitchMap$com$shuyu$gsyvideoplayer$cast$CastState;

    static {
        int[] map = new int[CastState.values().length];
        // Each entry is guarded on its own, so a constant missing from `CastState` at run time
        // leaves its slot at 0 instead of failing class initialisation.
        try {
            map[CastState.STOPPED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CastState.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$shuyu$gsyvideoplayer$cast$CastState = map;
    }
}
