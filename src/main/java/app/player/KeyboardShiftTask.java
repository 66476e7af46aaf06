package app.player;

import android.view.View;
import android.view.ViewGroup;

/**
 * Runnable that lifts view so its bottom clears a strip of height shiftPx at the bottom of
 * container. kind picks the branch, and both branches compute the same shift.
 */
public final class KeyboardShiftTask implements Runnable {
    public final int kind;
    public final ViewGroup container;
    public final View view;
    public final PlayerController controller;
    public final int shiftPx;

    public KeyboardShiftTask(View view, ViewGroup viewGroup, int i, PlayerController playerController, int i2) {
        this.kind = i2;
        this.view = view;
        this.container = viewGroup;
        this.shiftPx = i;
        this.controller = playerController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                int[] iArr = new int[2];
                View view = this.view;
                view.getLocationOnScreen(iArr);
                int height = view.getHeight() + iArr[1];
                int[] iArr2 = new int[2];
                ViewGroup viewGroup = this.container;
                viewGroup.getLocationOnScreen(iArr2);
                // This is the view's bottom minus the container's bottom on screen. For example,
                // if the bottoms line up the result is 0, and the shift below equals shiftPx.
                int height2 = height - (viewGroup.getHeight() + iArr2[1]);
                int i = this.shiftPx;
                // A negative translation moves the view up, and max(0, …) means it is never pushed
                // down.
                view.setTranslationY(-Math.max(0, i + height2));
                return;
            default:
                int[] iArr3 = new int[2];
                View view2 = this.view;
                view2.getLocationOnScreen(iArr3);
                int height3 = view2.getHeight() + iArr3[1];
                int[] iArr4 = new int[2];
                ViewGroup viewGroup2 = this.container;
                viewGroup2.getLocationOnScreen(iArr4);
                int height4 = height3 - (viewGroup2.getHeight() + iArr4[1]);
                int i2 = this.shiftPx;
                view2.setTranslationY(-Math.max(0, i2 + height4));
                return;
        }
    }
}
