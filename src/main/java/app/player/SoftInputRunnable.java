/*
 * Shows the soft keyboard for editText and sets statusIndicator to a fixed image. Both kind
 * branches do exactly the same.
 */
package app.player;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

public final class SoftInputRunnable implements Runnable {
    public final EditText editText;
    public final InputMethodManager inputManager;
    public final int kind;
    public final ImageView statusIndicator;

    public SoftInputRunnable(InputMethodManager inputManager, EditText editText, ImageView statusIndicator, int kind) {
        this.kind = kind;
        this.inputManager = inputManager;
        this.editText = editText;
        this.statusIndicator = statusIndicator;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // DialogFullscreenRunnable posts kind 1 300 ms after its requestFocus call on the
                // same field.
                this.inputManager.showSoftInput(this.editText, 2);
                this.statusIndicator.setImageResource(2131231069);
                return;
            default:
                this.inputManager.showSoftInput(this.editText, 2);
                this.statusIndicator.setImageResource(2131231069);
                return;
        }
    }
}
