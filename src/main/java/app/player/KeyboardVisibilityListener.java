/*
 * On each layout pass, measures how much of rootView lies below its visible frame. A change to
 * shown posts a KeyboardShiftTask that lifts view by that gap. A change to hidden puts view back
 * at zero translation.
 */
package app.player;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Detects the soft keyboard from the gap between rootView's height and the bottom of its visible
 * display frame.
 */
public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PlayerController controller;
    public final ViewGroup container;
    public final View view;
    public final View rootView;
    /**
     * Last detected state, so work happens only on transitions and not on every layout pass.
     */
    public boolean keyboardShown;

    public KeyboardVisibilityListener(View view, View view2, ViewGroup viewGroup, PlayerController playerController) {
        this.rootView = view;
        this.view = view2;
        this.container = viewGroup;
        this.controller = playerController;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        View view = this.rootView;
        view.getWindowVisibleDisplayFrame(rect);
        int height = view.getHeight() - rect.bottom;
        // The threshold is 15% of root height. With a 2000 px root, an 800 px gap counts as shown
        // and a 200 px gap does not.
        boolean z = ((double) height) > ((double) view.getHeight()) * 0.15d;
        View view2 = this.view;
        if (z && !this.keyboardShown) {
            // Posted rather than run now, so the shift measures positions after the current layout
            // settles.
            view2.post(new KeyboardShiftTask(view2, this.container, height, this.controller, 1));
            this.keyboardShown = true;
        } else if (!z && this.keyboardShown) {
            view2.setTranslationY(0.0f);
            this.keyboardShown = false;
        }
    }
}
