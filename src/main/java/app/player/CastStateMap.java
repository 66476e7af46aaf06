/*
 * Lookup table from each CastState constant's ordinal to a fixed case number from 1 to 8, built
 * once when the class loads, for switch statements over CastState.
 */
package app.player;

import com.shuyu.gsyvideoplayer.cast.CastState;

public abstract class CastStateMap {
    public static final int[] $SwitchMap$com$shuyu$gsyvideoplayer$cast$CastState;

    static {
        // Sized by the run-time constant count, and unassigned slots stay 0. Each store has its
        // own try, so a constant missing at run time only drops its entry and class setup still
        // succeeds.
        int[] iArr = new int[CastState.values().length];
        try {
            iArr[CastState.CONNECTING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CastState.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CastState.BUFFERING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CastState.PLAYING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CastState.PAUSED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CastState.STOPPED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CastState.ERROR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CastState.IDLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$shuyu$gsyvideoplayer$cast$CastState = iArr;
    }
}
