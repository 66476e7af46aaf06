package app.player;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Kind 0 comes from the TextView constructor and shows a popup through PlayerController.
 */
public final class PopupDispatchRunnable implements Runnable {
    public final Object anchor;
    public final int delay;
    public final int kind;
    public final Object popup;
    public final Object target;

    public PopupDispatchRunnable(TextView target, int delay, PopupWindow popup, View anchor) {
        this.kind = 0;
        this.target = target;
        this.delay = delay;
        this.popup = popup;
        this.anchor = anchor;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object popup = this.popup;
        Object target = this.target;
        switch (kind) {
            case 0:
                // The anchor is cast to View, which is only valid for objects built with the kind
                // 0 constructor.
                PlayerController.showPopup((TextView) target, this.delay, (PopupWindow) popup, (View) this.anchor);
                return;
            // Kind 1, a Jetty resolver lambda R8 merged into this class, is not kept here.
            default:
                return;
        }
    }
}
