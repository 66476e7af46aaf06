package app.player;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Switches the ViewPager2 target to page index without smooth scrolling (kinds 0 and 1).
 */
public final class EventDispatchRunnable implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object target;
    public final int index;

    public EventDispatchRunnable(Object target, int index, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int index = this.index;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            // Kinds 0 and 1 switch the pager page without smooth scrolling.
            case 0:
                ((ViewPager2) target).setCurrentItem(index, false);
                return;
            // Kinds 2-3 and the EventSource default, media3 lambdas R8 merged into this class, are not kept here.
            default:
                ((ViewPager2) target).setCurrentItem(index, false);
                return;
        }
    }
}
