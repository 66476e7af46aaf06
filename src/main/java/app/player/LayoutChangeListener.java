/*
 * Handles global layout passes in two modes chosen by kind. Kind 0 treats callback as a Dialog and
 * view as an ImageView. It compares the visible display frame with the decor height to decide
 * whether the keyboard is shown, then picks one of two images. Other kinds treat callback as a
 * View and pad the bottom of view by the height hidden below the visible frame, so content rides
 * above the keyboard.
 */
package app.player;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;

public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyEvent.Callback callback;
    public final int kind;
    public final View view;

    public LayoutChangeListener(KeyEvent.Callback callback, View view, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        // height stays 0 when there is no window or decor, and rect stays all zeros. The test is
        // then 0 <= 0, so the second image is shown.
        int height = 0;
        switch (this.kind) {
            case 0: {
                Rect rect = new Rect();
                boolean keyboardVisible = true;
                Dialog dialog = (Dialog) this.callback;
                Window window = dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        decorView.getWindowVisibleDisplayFrame(rect);
                    }
                }
                Window window2 = dialog.getWindow();
                View decorView2;
                if (!(window2 == null || (decorView2 = window2.getDecorView()) == null)) {
                    height = decorView2.getHeight();
                }
                // The keyboard counts as shown when it covers more than 15% of the window
                if (((double) (height - rect.bottom)) <= ((double) height) * 0.15d) {
                    keyboardVisible = false;
                }
                ImageView imageView = (ImageView) this.view;
                if (keyboardVisible) {
                    imageView.setImageResource(2131231069);
                    return;
                } else {
                    imageView.setImageResource(2131231071);
                    return;
                }
            }
            default: {
                Rect rect = new Rect();
                View rootSource = (View) this.callback;
                rootSource.getWindowVisibleDisplayFrame(rect);
                int keyboardHeight = rootSource.getRootView().getHeight() - rect.bottom;
                // The other three sides are set to 0, which replaces any padding from layout. A
                // negative difference is clamped so the padding never goes below zero.
                this.view.setPadding(0, 0, 0, keyboardHeight < 0 ? 0 : keyboardHeight);
                return;
            }
        }
    }
}
