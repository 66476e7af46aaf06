// Stand-in for bytedance DanmakuRenderEngine's com.bytedance.danmaku.render.engine.control.DanmakuController
// (library not served): holds the items of one DanmakuView and the play time. start(t) sets the play
// time and lets it run with the clock; pause/stop halt it (stop also hides everything); the view
// draws the items whose time window contains the play time.
package com.bytedance.danmaku.render.engine.control;

import android.os.SystemClock;

import com.bytedance.danmaku.render.engine.DanmakuView;
import com.bytedance.danmaku.render.engine.data.DanmakuData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DanmakuController {
    private final DanmakuView view;
    private final List<DanmakuData> items = new ArrayList<>();
    private long playTime;
    private long startedAt;
    private boolean running;
    private boolean stopped = true;

    public DanmakuController(DanmakuView view) {
        this.view = view;
    }

    /** Replaces all items; current is the play time to continue from. */
    public synchronized void setData(List<? extends DanmakuData> dataList, long current) {
        items.clear();
        items.addAll(dataList);
        Collections.sort(items, new Comparator<DanmakuData>() {
            @Override
            public int compare(DanmakuData a, DanmakuData b) {
                return Long.compare(a.getShowAtTime(), b.getShowAtTime());
            }
        });
        playTime = current;
        startedAt = SystemClock.uptimeMillis();
        view.postInvalidate();
    }

    public synchronized void appendData(List<? extends DanmakuData> dataList) {
        items.addAll(dataList);
        view.postInvalidate();
    }

    /** Shows one item from now on (e.g. the user's own just-sent text), whatever its time. */
    public synchronized void addFakeData(DanmakuData data) {
        long now = getPlayTime();
        if (data.getShowAtTime() < now) {
            data.setShowAtTime(now);
        }
        items.add(data);
        view.postInvalidate();
    }

    public synchronized void start(long playTime) {
        this.playTime = playTime;
        startedAt = SystemClock.uptimeMillis();
        running = true;
        stopped = false;
        view.postInvalidate();
    }

    public synchronized void pause() {
        playTime = getPlayTime();
        running = false;
        view.postInvalidate();
    }

    public synchronized void stop() {
        playTime = getPlayTime();
        running = false;
        stopped = true;
        view.postInvalidate();
    }

    public synchronized void clear() {
        items.clear();
        view.postInvalidate();
    }

    public synchronized boolean isRunning() {
        return running;
    }

    public synchronized boolean isStopped() {
        return stopped;
    }

    public synchronized long getPlayTime() {
        return running ? playTime + (SystemClock.uptimeMillis() - startedAt) : playTime;
    }

    /** The items in the order they show. */
    public synchronized List<DanmakuData> getItems() {
        return new ArrayList<>(items);
    }
}
