/*
 * Moves the player view when the soft keyboard changes the window insets, measuring the keyboard
 * height above the system bars.
 */
package app.player

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

/** 键盘弹出/收起时调整播放器视图的 translationY。 */
internal class ImeInsetsListener(
    private val view: View,
    private val container: ViewGroup,
    private val controller: PlayerController
) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val imeInsets = insets.getInsets(WindowInsets.Type.ime())
        val systemInsets = insets.getInsets(WindowInsets.Type.systemBars())

        // For example, a keyboard inset of 900 with a system-bar inset of 48 gives a shift of 852;
        // a hidden keyboard gives 0 or less and resets the translation.
        val shiftPx = imeInsets.bottom - systemInsets.bottom
        if (shiftPx > 0) {
            view.post(KeyboardShiftTask(view, container, shiftPx, controller, 0))
        } else {
            view.translationY = 0f
        }
        // The insets are returned unconsumed, so later listeners and child views still receive
        // them.
        return insets
    }
}
