/*
 * The run method dispatches on kind. Kind 0 casts target to PlayerController and the three views
 * to ViewGroup, then pads them; a wrong type there throws ClassCastException. The padding helper
 * picks left and right values by API level. From 30 it takes the largest of the 48dp minimum, the
 * cutout safe inset, the system bar inset and the gesture inset. On 28 and 29 it uses the cutout
 * and system-window insets, and below 28 it uses the minimum alone. Top and bottom padding are
 * read back and left unchanged, so calling it again is harmless.
 */
package app.player;

import android.app.Activity;
import android.graphics.Insets;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;

/**
 * Kind 0 pads the player's control containers clear of cutouts, bars and gesture areas; other
 * kinds do nothing.
 */
public final class InsetsDispatchRunnable implements Runnable {
    /**
     * The constructor stores these as Object, and run casts them only inside the case for kind 0.
     */
    public final Object firstView;
    public final int kind;
    public final Object secondView;
    public final Object target;
    public final Object thirdView;

    public InsetsDispatchRunnable(Object target, Object firstView, Object secondView, Object thirdView, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object thirdView = this.thirdView;
        Object secondView = this.secondView;
        Object firstView = this.firstView;
        Object target = this.target;
        switch (kind) {
            case 0:
                // firstView is used without a null check and must be non-null; secondView and
                // thirdView may be null and are then skipped.
                applySystemInsetsPadding((PlayerController) target, (ViewGroup) firstView, (ViewGroup) secondView, (ViewGroup) thirdView);
                return;
            // Kinds 1-5 and above, media3, Jetty, jUPnP and cache-export lambdas R8 merged into this class, are not kept here.
            default:
                return;
        }
    }

    // Pads the views horizontally by at least 48dp, or more where cutouts, system bars or gesture areas need it.
    private static void applySystemInsetsPadding(PlayerController playerController, ViewGroup viewGroup, ViewGroup viewGroup2, ViewGroup viewGroup3) {
        // Converts 48dp to pixels and truncates. At density 2.625 this gives 126 px, and at
        // density 3 it gives 144 px.
        int minPadding = (int) (48 * playerController.activity.getResources().getDisplayMetrics().density);
        int sdkInt = Build.VERSION.SDK_INT;
        Activity activity = playerController.activity;
        if (sdkInt >= 30) {
            Window window = activity.getWindow();
            View decorView;
            WindowInsets rootWindowInsets;
            // rootWindowInsets is null when the activity has no window or decor view, or the decor
            // is not attached. All insets then fall back to 0, so the padding is just minPadding.
            if (window != null && (decorView = window.getDecorView()) != null) {
                rootWindowInsets = decorView.getRootWindowInsets();
            } else {
                rootWindowInsets = null;
            }
            DisplayCutout displayCutout;
            if (rootWindowInsets != null) {
                displayCutout = rootWindowInsets.getDisplayCutout();
            } else {
                displayCutout = null;
            }
            int cutoutLeft = displayCutout != null ? displayCutout.getSafeInsetLeft() : 0;
            int cutoutRight = displayCutout != null ? displayCutout.getSafeInsetRight() : 0;
            Insets barInsets;
            if (rootWindowInsets != null) {
                barInsets = rootWindowInsets.getInsets(WindowInsets.Type.systemBars());
            } else {
                barInsets = null;
            }
            int barLeft = barInsets != null ? barInsets.left : 0;
            int barRight = barInsets != null ? barInsets.right : 0;
            Insets gestureInsets = null;
            if (rootWindowInsets != null) {
                gestureInsets = rootWindowInsets.getInsets(WindowInsets.Type.systemGestures());
            }
            int gestureLeft = gestureInsets != null ? gestureInsets.left : 0;
            int gestureRight = gestureInsets != null ? gestureInsets.right : 0;
            int[] leftInsets = {cutoutLeft, barLeft, gestureLeft};
            int left = minPadding;
            // Each side takes the largest of the minimum and its three insets. With minPadding
            // 126, a left cutout of 0, a left bar of 0 and a left gesture inset of 63, left stays
            // 126. A 150 px cutout would raise it to 150.
            for (int i = 0; i < 3; i++) {
                left = Math.max(left, leftInsets[i]);
            }
            int[] rightInsets = {cutoutRight, barRight, gestureRight};
            int right = minPadding;
            for (int i = 0; i < 3; i++) {
                right = Math.max(right, rightInsets[i]);
            }
            // All three views get the same left and right values, so their controls line up
            // horizontally.
            viewGroup.setPadding(left, viewGroup.getPaddingTop(), right, viewGroup.getPaddingBottom());
            if (viewGroup2 != null) {
                viewGroup2.setPadding(left, viewGroup2.getPaddingTop(), right, viewGroup2.getPaddingBottom());
            }
            if (viewGroup3 != null) {
                viewGroup3.setPadding(left, viewGroup3.getPaddingTop(), right, viewGroup3.getPaddingBottom());
            }
        } else if (sdkInt >= 28) {
            Window window = activity.getWindow();
            View decorView;
            WindowInsets rootWindowInsets;
            if (window != null && (decorView = window.getDecorView()) != null) {
                rootWindowInsets = decorView.getRootWindowInsets();
            } else {
                rootWindowInsets = null;
            }
            DisplayCutout displayCutout = null;
            if (rootWindowInsets != null) {
                displayCutout = rootWindowInsets.getDisplayCutout();
            }
            int cutoutLeft = displayCutout != null ? displayCutout.getSafeInsetLeft() : 0;
            int cutoutRight = displayCutout != null ? displayCutout.getSafeInsetRight() : 0;
            int systemLeft = rootWindowInsets != null ? rootWindowInsets.getSystemWindowInsetLeft() : 0;
            int systemRight = rootWindowInsets != null ? rootWindowInsets.getSystemWindowInsetRight() : 0;
            // The same max-of-minimum rule as above, over two inset sources per side instead of
            // three.
            int max = Math.max(minPadding, Math.max(cutoutLeft, systemLeft));
            int max2 = Math.max(minPadding, Math.max(cutoutRight, systemRight));
            viewGroup.setPadding(max, viewGroup.getPaddingTop(), max2, viewGroup.getPaddingBottom());
            if (viewGroup2 != null) {
                viewGroup2.setPadding(max, viewGroup2.getPaddingTop(), max2, viewGroup2.getPaddingBottom());
            }
            if (viewGroup3 != null) {
                viewGroup3.setPadding(max, viewGroup3.getPaddingTop(), max2, viewGroup3.getPaddingBottom());
            }
        } else {
            // Below API 28 no insets are read, and both sides get the fixed minimum.
            viewGroup.setPadding(minPadding, viewGroup.getPaddingTop(), minPadding, viewGroup.getPaddingBottom());
            if (viewGroup2 != null) {
                viewGroup2.setPadding(minPadding, viewGroup2.getPaddingTop(), minPadding, viewGroup2.getPaddingBottom());
            }
            if (viewGroup3 != null) {
                viewGroup3.setPadding(minPadding, viewGroup3.getPaddingTop(), minPadding, viewGroup3.getPaddingBottom());
            }
        }
    }
}
