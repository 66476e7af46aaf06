/*
 * Plays one movie episode in GSY's standard player while keeping a local watch record and
 * reporting progress to a listener. setMovieInfo stages the movie, episode and line; the next
 * setUp moves the staged episode and line into the active fields, so records follow the URL
 * actually loaded. After each prepare a main-looper handler runs BufferProgressUpdater, while
 * pause and release flush the position at once. For fullscreen, GSY builds a second player of this
 * class; cloneParams carries the movie fields, listeners, labels and pending danmaku across and
 * stops the source's danmaku.
 */
package com.talvoza.mymovie.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.danmaku.render.engine.DanmakuView;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.talvoza.mymovie.R;
import com.talvoza.mymovie.model.DanmakuItem;
import com.talvoza.mymovie.model.WatchHistory;

import java.util.List;

import app.danmaku.DanmakuManager;
import app.player.BufferProgressUpdater;
import app.player.PlayerSeekBarListener;
import app.support.WatchHistoryManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import watch.WatchProgressListener;

/**
 * The app's player view: GSY's standard player with the app's own layouts (inline and
 * fullscreen), a seek bar in whole seconds with a buffer bar, danmaku over the picture, clarity and
 * speed labels, and the local watch history of the movie it plays.
 */
public class CustomGSYVideoPlayer extends StandardGSYVideoPlayer {
    private static final String TAG = "CustomGSYVideoPlayer";
    /** Watch history is saved about every 5 s of playback, and reported every 30 s. */
    private static final long SAVE_EVERY_MS = 5000L;
    private static final long REPORT_EVERY_MS = 30000L;

    /**
     * Runs on the main looper; onPrepared clears and reposts the buffer updater on it, and release
     * and detaching clear it.
     */
    public Handler bufferHandler;
    /**
     * Public flag that, while true, keeps setProgressAndTime from moving the seek bar or the
     * current-time label.
     */
    public boolean isGestureSeeking;

    /**
     * Stays null when the layout has no danmaku_view, so every use checks for null.
     */
    private DanmakuManager danmakuManager;
    /**
     * Receives the fullscreen player built by startWindowFullscreen, passed as an Object.
     */
    private Function1<Object, Unit> onEnterFullscreenListener;
    private WatchProgressListener watchProgressListener;

    /**
     * A value of 0 or below turns off saving in saveWatchHistory.
     */
    private int movieId;
    private String movieTitle = "";
    private String coverUrl = "";
    private int episodeIndex;
    private int lineIndex;
    /** The episode and line setMovieInfo names, recorded once their URL is set up. */
    private int nextEpisodeIndex;
    private int nextLineIndex;
    /**
     * Both hold playback positions in milliseconds, not wall-clock times, so the periodic checks
     * compare positions.
     */
    private long lastSavedAt;
    private long lastReportedAt;

    public CustomGSYVideoPlayer(Context context) {
        super(context);
    }

    public CustomGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CustomGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // The fullscreen copy is built with mIfCurrentIsFullscreen set, so it inflates the full
        // layout.
        return mIfCurrentIsFullscreen ? R.layout.layout_custom_video_player_full : R.layout.layout_custom_video_player;
    }

    @Override
    protected void init(Context context) {
        bufferHandler = new Handler(Looper.getMainLooper());
        super.init(context);
        if (mProgressBar != null) {
            // Replaces GSY's own seek listener with the app's, which works on the whole-second
            // bar.
            mProgressBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(this));
        }
        View playBtn = findViewById(R.id.play_btn);
        if (playBtn != null) {
            playBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickStartIcon();
                }
            });
        }
        DanmakuView danmakuView = findViewById(R.id.danmaku_view);
        if (danmakuView != null) {
            danmakuManager = new DanmakuManager(danmakuView, this);
        }
        View danmakuBtn = findViewById(R.id.danmaku_btn);
        if (danmakuBtn != null && danmakuView != null) {
            danmakuBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is the opposite of the current visibility; the button is
                    // opaque when danmaku show and half transparent when hidden.
                    boolean show = danmakuView.getVisibility() != VISIBLE;
                    danmakuView.setVisibility(show ? VISIBLE : GONE);
                    v.setAlpha(show ? 1f : 0.5f);
                }
            });
        }
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // Preparing counts as playing, so the pause icon shows and the centre start button hides
        // while the video loads.
        boolean playing = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PREPAREING;
        View playBtn = findViewById(R.id.play_btn);
        if (playBtn instanceof ImageView) {
            ((ImageView) playBtn).setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
        View centerStart = findViewById(R.id.center_start);
        if (centerStart != null) {
            centerStart.setVisibility(playing ? GONE : VISIBLE);
        }
        View thumb = findViewById(R.id.thumb_image);
        // The cover stays through preparing and is hidden only once a frame can show, in playing
        // or paused.
        if (thumb != null && (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE)) {
            thumb.setVisibility(GONE);
        }
        if (danmakuManager != null) {
            // Each state change resyncs the danmaku so they start and stop with the video.
            danmakuManager.sync();
        }
    }

    @Override
    protected void onPrepared(long duration) {
        super.onPrepared(duration);
        // Clearing first keeps a second prepare from running two updater loops side by side.
        bufferHandler.removeCallbacksAndMessages(null);
        bufferHandler.post(new BufferProgressUpdater(this));
    }

    /** The bar counts whole seconds; it is left alone while the user drags it. */
    @Override
    protected void setProgressAndTime(long position, long duration) {
        if (mProgressBar != null && !isGestureSeeking) {
            // A duration of 125400 ms gives max 125 and position 61999 gives progress 61; under
            // one second max is 0 and the old max is kept.
            int max = (int) (duration / 1000);
            if (max > 0 && mProgressBar.getMax() != max) {
                mProgressBar.setMax(max);
            }
            mProgressBar.setProgress((int) (position / 1000));
        }
        if (mCurrentTimeTextView != null && !isGestureSeeking) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(position));
        }
        // The total time is not held back during a drag, only while the duration is still unknown
        // (0).
        if (mTotalTimeTextView != null && duration > 0) {
            mTotalTimeTextView.setText(CommonUtil.stringForTime(duration));
        }
    }

    @Override
    public void cancelProgressTimer() {
        super.cancelProgressTimer();
    }

    @Override
    public void startProgressTimer() {
        super.startProgressTimer();
    }

    /** The watch history follows the episode that is actually playing: the one given with this URL. */
    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        episodeIndex = nextEpisodeIndex;
        lineIndex = nextLineIndex;
        return super.setUp(url, cacheWithPlay, title);
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        // Runs after super.onVideoPause, so the state is expected to be paused, which
        // flushWatchHistory accepts.
        flushWatchHistory();
    }

    @Override
    public void release() {
        // Flushed before the handler, danmaku and super.release are torn down, while the player
        // can still report its state and position.
        flushWatchHistory();
        bufferHandler.removeCallbacksAndMessages(null);
        if (danmakuManager != null) {
            danmakuManager.stop();
        }
        super.release();
    }

    /** A fullscreen copy taken off the screen stops its buffer loop and danmaku. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        bufferHandler.removeCallbacksAndMessages(null);
        if (danmakuManager != null) {
            danmakuManager.stop();
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The listener gets the new fullscreen player so the caller can wire it up like the inline
        // one.
        GSYBaseVideoPlayer full = super.startWindowFullscreen(context, actionBar, statusBar);
        if (full != null && onEnterFullscreenListener != null) {
            onEnterFullscreenListener.invoke(full);
        }
        return full;
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        if (from instanceof CustomGSYVideoPlayer && to instanceof CustomGSYVideoPlayer) {
            CustomGSYVideoPlayer src = (CustomGSYVideoPlayer) from;
            CustomGSYVideoPlayer dst = (CustomGSYVideoPlayer) to;
            // Both the active and the staged episode and line are copied, so a setUp on either
            // player records the same episode.
            dst.movieId = src.movieId;
            dst.movieTitle = src.movieTitle;
            dst.coverUrl = src.coverUrl;
            dst.episodeIndex = src.episodeIndex;
            dst.lineIndex = src.lineIndex;
            dst.nextEpisodeIndex = src.nextEpisodeIndex;
            dst.nextLineIndex = src.nextLineIndex;
            dst.watchProgressListener = src.watchProgressListener;
            dst.onEnterFullscreenListener = src.onEnterFullscreenListener;
            copyText(src, dst, R.id.clarity_btn);
            copyText(src, dst, R.id.speed_btn);
            copyText(src, dst, R.id.title);
            // Only one player keeps drawing danmaku: the source stops and the copy takes its
            // pending items.
            if (src.danmakuManager != null) {
                src.danmakuManager.stop();
            }
            if (dst.danmakuManager != null && src.danmakuManager != null && src.danmakuManager.pendingItems != null) {
                dst.danmakuManager.setItems(src.danmakuManager.pendingItems);
            }
        }
    }

    private static void copyText(View from, View to, int id) {
        // Nothing is copied unless both views exist and are TextViews.
        View a = from.findViewById(id);
        View b = to.findViewById(id);
        if (a instanceof TextView && b instanceof TextView) {
            ((TextView) b).setText(((TextView) a).getText());
        }
    }

    public SeekBar getProgressBar() {
        return mProgressBar;
    }

    public TextView getCurrentTimeTextView() {
        return mCurrentTimeTextView;
    }

    public DanmakuManager getDanmakuManager() {
        return danmakuManager;
    }

    public void setOnEnterFullscreenListener(Function1<Object, Unit> listener) {
        onEnterFullscreenListener = listener;
    }

    public void setOnWatchProgressListener(WatchProgressListener listener) {
        watchProgressListener = listener;
    }

    /** Shows "title 第N集" (just the title for a single episode). */
    public void setTitleWithEpisode(String title, int episodeNo, int total) {
        // Title "片名" with episode 3 of 12 gives "片名 第3集"; with a total of 1 the bare title is
        // shown.
        mTitle = total > 1 ? title + " 第" + episodeNo + "集" : title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(mTitle);
        }
    }

    /** What the watch history records for this player (the episode from its next URL on); the cover also shows before playing. */
    public void setMovieInfo(int movieId, String title, String coverUrl, int episodeIndex, int lineIndex) {
        this.movieId = movieId;
        this.movieTitle = title;
        this.coverUrl = coverUrl;
        this.nextEpisodeIndex = episodeIndex;
        this.nextLineIndex = lineIndex;
        ImageView thumb = findViewById(R.id.thumb_image);
        // The cover is only loaded in the normal (idle) state, so it never covers a video already
        // playing or paused.
        if (thumb != null && coverUrl != null && !coverUrl.isEmpty() && mCurrentState == CURRENT_STATE_NORMAL) {
            try {
                Glide.with(thumb).load(coverUrl).into(thumb);
                thumb.setVisibility(VISIBLE);
            } catch (Exception e) {
                Log.w(TAG, "封面加载失败: " + e.getMessage());
            }
        }
    }

    public void setClarityText(String text) {
        TextView v = findViewById(R.id.clarity_btn);
        if (v != null) {
            v.setText(text);
        }
    }

    public void setSpeedText(String text) {
        TextView v = findViewById(R.id.speed_btn);
        if (v != null) {
            v.setText(text);
        }
    }

    public void syncDanmakuData(List<DanmakuItem> items) {
        if (danmakuManager != null) {
            danmakuManager.setItems(items);
        }
    }

    /** The danmaku follow the player's position, so a new speed only needs a resync. */
    public void syncDanmakuSpeed(float speed) {
        if (danmakuManager != null) {
            danmakuManager.sync();
        }
    }

    /** A start position set for the next prepare is dropped (e.g. when the episode changes). */
    public void clearPendingSeek() {
        // GSY treats -1 as no start position.
        mSeekOnStart = -1;
    }

    /** Saves the position now (a few seconds of playback apart), as the buffer loop calls it. */
    public void saveWatchHistoryPeriodically() {
        long position = getCurrentPositionWhenPlaying();
        // Math.abs also catches seeks backwards: with lastSavedAt 10000, position 15200 saves, and
        // a jump back to 4000 saves too (gap 11200).
        if (Math.abs(position - lastSavedAt) >= SAVE_EVERY_MS) {
            saveWatchHistory(position);
        }
        if (Math.abs(position - lastReportedAt) >= REPORT_EVERY_MS) {
            // lastReportedAt is set only here and in the flush, while saveWatchHistory sets
            // lastSavedAt itself.
            lastReportedAt = position;
            if (watchProgressListener != null) {
                watchProgressListener.onWatchProgress(episodeIndex, position, getDuration());
            }
        }
    }

    /** Saves the position now and reports it (episode change, pause, cast, release). */
    public void flushWatchHistory() {
        // In any other state, such as preparing or completed, nothing is saved or reported.
        if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE) {
            return;
        }
        long position = getCurrentPositionWhenPlaying();
        saveWatchHistory(position);
        lastReportedAt = position;
        if (watchProgressListener != null) {
            watchProgressListener.onWatchProgress(episodeIndex, position, getDuration());
        }
    }

    private void saveWatchHistory(long position) {
        // Updated even when the save below is skipped, so the periodic check waits another 5 s
        // instead of retrying on every tick.
        lastSavedAt = position;
        // No record is kept for an unknown movie or a position of 0.
        if (movieId <= 0 || position <= 0) {
            return;
        }
        try {
            // A new WatchHistoryManager per save; a failure is only logged and playback goes on.
            new WatchHistoryManager(getContext()).saveRecord(new WatchHistory(movieId, movieTitle, episodeIndex,
                    position, getDuration(), System.currentTimeMillis(), lineIndex, coverUrl == null ? "" : coverUrl));
        } catch (Exception e) {
            Log.e(TAG, "保存观看记录失败: " + e.getMessage());
        }
    }
}
