/*
 * Click listener whose empty body consumes the click and does nothing else.
 */
package app.cast;

import android.view.View;

/**
 * 空点击监听，只消费点击事件。
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
