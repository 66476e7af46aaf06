package app.player;

import android.view.View;
import android.view.ViewGroup;

/**
 * Runnable that lifts view f$1 so its bottom clears a strip of height f$3 at the bottom of
 * container f$0. $r8$classId picks the branch, and both branches compute the same shift.
 */
public final class KeyboardShiftTask implements Runnable {
    public final int $r8$classId;
    public final ViewGroup f$0;
    public final View f$1;
    public final PlayerController f$2;
    public final int f$3;

    public KeyboardShiftTask(View view, ViewGroup viewGroup, int i, PlayerController playerController, int i2) {
        this.$r8$classId = i2;
        this.f$1 = view;
        this.f$0 = viewGroup;
        this.f$3 = i;
        this.f$2 = playerController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                int[] iArr = new int[2];
                View view = this.f$1;
                view.getLocationOnScreen(iArr);
                int height = view.getHeight() + iArr[1];
                int[] iArr2 = new int[2];
                ViewGroup viewGroup = this.f$0;
                viewGroup.getLocationOnScreen(iArr2);
                // This is the view's bottom minus the container's bottom on screen. For example,
                // if the bottoms line up the result is 0, and the shift below equals f$3.
                int height2 = height - (viewGroup.getHeight() + iArr2[1]);
                int i = this.f$3;
                PlayerController playerController = this.f$2;
                // A negative translation moves the view up, and max(0, …) means it is never pushed
                // down.
                view.setTranslationY(-Math.max(0, i + height2));
                playerController.getClass();
                return;
            default:
                int[] iArr3 = new int[2];
                View view2 = this.f$1;
                view2.getLocationOnScreen(iArr3);
                int height3 = view2.getHeight() + iArr3[1];
                int[] iArr4 = new int[2];
                ViewGroup viewGroup2 = this.f$0;
                viewGroup2.getLocationOnScreen(iArr4);
                int height4 = height3 - (viewGroup2.getHeight() + iArr4[1]);
                int i2 = this.f$3;
                PlayerController playerController2 = this.f$2;
                view2.setTranslationY(-Math.max(0, i2 + height4));
                playerController2.getClass();
                return;
        }
    }
}
