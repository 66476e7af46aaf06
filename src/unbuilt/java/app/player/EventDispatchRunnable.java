package app.player;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.viewpager2.widget.ViewPager2;

import app.event.EventSource;

import com.talvoza.mymovie.ui.MovieDetailActivity;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * kind picks the branch and decides how target, index and argument are cast. A mismatch throws
 * ClassCastException in run(). Every kind outside 0 to 3 takes the EventSource path.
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
            case 1:
                int defaultZero = MovieDetailActivity.DEFAULT_ZERO;
                ((ViewPager2) target).setCurrentItem(index, false);
                MovieDetailActivity movieDetailActivity = (MovieDetailActivity) argument;
                int currentEpisodeIndex = movieDetailActivity.currentEpisodeIndex;
                return;
            case 2:
                ListenerSet.a((CopyOnWriteArraySet) target, index, (ListenerSet.Event) argument);
                return;
            case 3:
                DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) target, (DrmSessionEventListener) argument, index);
                return;
            default:
                ((EventSource) target).callback.dispatch(index, (Serializable) argument);
                return;
        }
    }

    /**
     * This constructor fixes kind to 3, so its arguments always match the DRM dispatcher cast in
     * run().
     */
    public EventDispatchRunnable(DrmSessionEventListener.EventDispatcher dispatcher, DrmSessionEventListener drmSessionEventListener, int index) {
        this.kind = 3;
        this.target = dispatcher;
        this.argument = drmSessionEventListener;
        this.index = index;
    }
}
