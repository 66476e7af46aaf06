// Stand-in for GSYVideoPlayer's player view hierarchy (GSYVideoView / GSYVideoControlView /
// GSYBaseVideoPlayer of com.shuyu.gsyvideoplayer, library not served), folded into one class.
// A renderer without decoding: it inflates the layout its subclass names, keeps URL, title, state,
// position and speed, opens the media URL to check that it can be reached (and reads an HLS
// playlist's length), then advances the position with the clock and calls the app's callbacks
// (prepared, progress, complete, errors) as playing goes on. Fullscreen is a second instance of
// the same class laid over the activity's content, as in the library.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final long TICK_MS = 500L;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle = "";
    protected float mSpeed = 1f;
    protected long mCurrentPosition;
    protected long mDuration;
    protected long mSeekOnStart = -1;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mRotateWithSystem = true;
    protected boolean mLockCurScreen;

    protected VideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;

    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ImageView mLockScreen;
    protected View mStartButton;
    protected View mLoadingProgressBar;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mTextureViewContainer;

    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    /** The fullscreen copy (on the inline player) and the inline player (on the copy). */
    protected GSYBaseVideoPlayer mFullPlayer;
    protected GSYBaseVideoPlayer mOriginPlayer;

    private int mPrepareToken;
    private long mLastTick;
    private boolean mTicking;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    /** fullFlag: this instance is a fullscreen copy (known before the layout is chosen). */
    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /** The layout the subclass shows. */
    public abstract int getLayoutId();

    protected void init(Context context) {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            View.inflate(context, layoutId, this);
        }
        mProgressBar = (SeekBar) findByName("progress");
        mCurrentTimeTextView = (TextView) findByName("current");
        mTotalTimeTextView = (TextView) findByName("total");
        mTitleTextView = (TextView) findByName("title");
        mBackButton = (ImageView) findByName("back");
        mFullscreenButton = (ImageView) findByName("fullscreen");
        mLockScreen = (ImageView) findByName("lock_screen");
        mStartButton = findByName("start");
        mLoadingProgressBar = findByName("loading");
        mTopContainer = (ViewGroup) findByName("layout_top");
        mBottomContainer = (ViewGroup) findByName("layout_bottom");
        mTextureViewContainer = (ViewGroup) findByName("surface_container");
        // A tap on the picture (not on a control) is a blank click.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoAllCallBack != null) {
                    if (mIfCurrentIsFullscreen) {
                        mVideoAllCallBack.onClickBlankFullscreen(mOriginUrl, mTitle, GSYBaseVideoPlayer.this);
                    } else {
                        mVideoAllCallBack.onClickBlank(mOriginUrl, mTitle, GSYBaseVideoPlayer.this);
                    }
                }
            }
        });
        if (mStartButton != null) {
            mStartButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickStartIcon();
                }
            });
        }
        if (mLockScreen != null) {
            mLockScreen.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLockCurScreen = !mLockCurScreen;
                    if (mLockClickListener != null) {
                        mLockClickListener.onClick(v, mLockCurScreen);
                    }
                }
            });
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    cancelProgressTimer();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (mDuration > 0 && seekBar.getMax() > 0) {
                        seekTo(mDuration * seekBar.getProgress() / seekBar.getMax());
                    }
                    if (mVideoAllCallBack != null) {
                        if (mIfCurrentIsFullscreen) {
                            mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, GSYBaseVideoPlayer.this);
                        } else {
                            mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, GSYBaseVideoPlayer.this);
                        }
                    }
                    startProgressTimer();
                }
            });
        }
    }

    /** Library views are looked up by their id names in the app's merged resources. */
    protected View findByName(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    /**
     * cacheWithPlay is ignored in this stub, while in the library true has the media cached as it
     * plays.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mOriginUrl = url;
        mUrl = url;
        mTitle = title == null ? "" : title;
        mCurrentPosition = 0;
        mDuration = 0;
        mPrepareToken++;
        cancelProgressTimer();
        setStateAndUi(CURRENT_STATE_NORMAL);
        if (mTitleTextView != null) {
            mTitleTextView.setText(mTitle);
        }
        return true;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    /** Starts "playing" the URL given to setUp: opens it off the main thread, then prepares. */
    public void startPlayLogic() {
        prepareVideo();
    }

    /** Registers this view as the one playing with its manager. */
    protected void registerPlaying() {
        GSYVideoManager.instance().setListener(this);
    }

    /**
     * Preparing here only opens the URL on a daemon thread through probe and then starts a clock,
     * so nothing is decoded or drawn. In the library, prepare goes through the chosen player
     * manager and the duration comes from the decoder.
     */
    protected void prepareVideo() {
        registerPlaying();
        final int token = ++mPrepareToken;
        final String url = mUrl;
        mCurrentPosition = 0;
        mDuration = 0;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        }
        final Context appContext = getContext().getApplicationContext();
        Thread probe = new Thread(new Runnable() {
            @Override
            public void run() {
                long duration;
                Throwable error = null;
                try {
                    duration = probe(appContext, url);
                } catch (Throwable e) {
                    duration = -1;
                    error = e;
                }
                final long result = duration;
                final Throwable failure = error;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (token != mPrepareToken) {
                            return;
                        }
                        if (failure != null) {
                            onError(failure);
                        } else {
                            onPrepared(result);
                        }
                    }
                });
            }
        }, "gsy-standin-probe");
        probe.setDaemon(true);
        probe.start();
    }

    /**
     * Opens the media; returns its length in ms when the media states it (HLS playlist), else 0.
     * Also used by the stand-in DLNA renderer, which fetches the media URL itself.
     */
    public static long probe(Context context, String url) throws Exception {
        // Only http, https, file and content URLs are accepted here, and any other scheme ends in
        // onPlayError; the library's default player also takes streams such as rtmp. Media other
        // than HLS reports length 0 in this stub.
        if (url == null || url.trim().isEmpty()) {
            throw new IllegalArgumentException("empty url");
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme() == null ? "file" : uri.getScheme().toLowerCase();
        boolean hls = url.toLowerCase().split("\\?")[0].endsWith(".m3u8");
        InputStream in;
        HttpURLConnection connection = null;
        if (scheme.equals("http") || scheme.equals("https")) {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            int code = connection.getResponseCode();
            if (code >= 400) {
                connection.disconnect();
                throw new java.io.IOException("HTTP " + code);
            }
            String type = connection.getContentType();
            if (type != null && type.toLowerCase().contains("mpegurl")) {
                hls = true;
            }
            in = connection.getInputStream();
        } else if (scheme.equals("file")) {
            in = new java.io.FileInputStream(new File(uri.getPath() == null ? url : uri.getPath()));
        } else if (scheme.equals("content")) {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new java.io.FileNotFoundException(url);
            }
        } else {
            throw new java.io.IOException("unsupported scheme: " + scheme);
        }
        try {
            if (!hls) {
                return 0;
            }
            double seconds = 0;
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("#EXTINF:")) {
                    String value = line.substring(8);
                    int comma = value.indexOf(',');
                    if (comma >= 0) {
                        value = value.substring(0, comma);
                    }
                    try {
                        seconds += Double.parseDouble(value.trim());
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            return (long) (seconds * 1000);
        } finally {
            in.close();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    protected void onPrepared(long duration) {
        mDuration = Math.max(0, duration);
        if (mSeekOnStart > 0) {
            mCurrentPosition = mDuration > 0 ? Math.min(mSeekOnStart, mDuration) : mSeekOnStart;
            mSeekOnStart = -1;
        }
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
        setProgressAndTime(mCurrentPosition, mDuration);
        startProgressTimer();
    }

    protected void onError(Throwable error) {
        cancelProgressTimer();
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
        }
    }

    protected void onAutoCompletion() {
        cancelProgressTimer();
        mCurrentPosition = mDuration;
        setProgressAndTime(mCurrentPosition, mDuration);
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    /**
     * The position is the clock time since the last tick times mSpeed, not the decoder's position
     * as in the library. With a duration of 0 (any source but an HLS playlist) it grows without
     * end, and onAutoComplete is never called.
     */
    private void onTick() {
        if (!mTicking) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mCurrentPosition += (long) ((now - mLastTick) * mSpeed);
            if (mDuration > 0 && mCurrentPosition >= mDuration) {
                onAutoCompletion();
                return;
            }
            setProgressAndTime(mCurrentPosition, mDuration);
        }
        mLastTick = now;
        mHandler.postDelayed(mTick, TICK_MS);
    }

    /** Shows the position on the bar (percent) and the time labels; subclasses may show it otherwise. */
    protected void setProgressAndTime(long position, long duration) {
        if (mProgressBar != null && duration > 0) {
            mProgressBar.setProgress((int) (position * 100 / duration));
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(position));
        }
        if (mTotalTimeTextView != null && duration > 0) {
            mTotalTimeTextView.setText(CommonUtil.stringForTime(duration));
        }
    }

    protected void startProgressTimer() {
        mHandler.removeCallbacks(mTick);
        mTicking = true;
        mLastTick = SystemClock.uptimeMillis();
        mHandler.postDelayed(mTick, TICK_MS);
    }

    protected void cancelProgressTimer() {
        // The position reached so far is kept before the clock stops.
        if (mTicking && mCurrentState == CURRENT_STATE_PLAYING) {
            mCurrentPosition += (long) ((SystemClock.uptimeMillis() - mLastTick) * mSpeed);
        }
        mTicking = false;
        mHandler.removeCallbacks(mTick);
    }

    /** Shows the loading view while preparing; subclasses add their own state UI. */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (mLoadingProgressBar != null) {
            mLoadingProgressBar.setVisibility(state == CURRENT_STATE_PREPAREING ? VISIBLE : INVISIBLE);
        }
    }

    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
            }
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
                }
            }
            onVideoResume();
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            cancelProgressTimer();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
            startProgressTimer();
        }
    }

    /** Stops playing and forgets the position; the URL and title stay. */
    public void release() {
        mPrepareToken++;
        cancelProgressTimer();
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void seekTo(long position) {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            mCurrentPosition = Math.max(0, mDuration > 0 ? Math.min(position, mDuration) : position);
            mLastTick = SystemClock.uptimeMillis();
            setProgressAndTime(mCurrentPosition, mDuration);
        } else {
            mSeekOnStart = position;
        }
    }

    public long getCurrentPositionWhenPlaying() {
        if (mTicking && mCurrentState == CURRENT_STATE_PLAYING) {
            return mCurrentPosition + (long) ((SystemClock.uptimeMillis() - mLastTick) * mSpeed);
        }
        return mCurrentPosition;
    }

    public long getDuration() {
        return mDuration;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * In this stub speed only changes how fast the clock moves the position, since nothing is
     * played, while the library passes it to the player.
     */
    public void setSpeed(float speed) {
        if (mTicking && mCurrentState == CURRENT_STATE_PLAYING) {
            long now = SystemClock.uptimeMillis();
            mCurrentPosition += (long) ((now - mLastTick) * mSpeed);
            mLastTick = now;
        }
        mSpeed = speed;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public boolean isRotateWithSystem() {
        return mRotateWithSystem;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        mRotateWithSystem = rotateWithSystem;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    /** The fullscreen copy while it is shown, else null. */
    public GSYBaseVideoPlayer getFullWindowPlayer() {
        return mFullPlayer;
    }

    /** The player on screen: the fullscreen copy while it is shown, else this one. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    /** Rotating to landscape opens fullscreen, back to portrait closes it, as the library does. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen && mFullPlayer == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (mFullPlayer != null) {
            backFromFull(activity);
        }
    }

    /** Opens a copy of this player over the activity's content and moves playback to it. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar and statusBar are ignored in this stub; the library hides the action bar and
        // the status bar when they are true.
        if (mFullPlayer != null) {
            return mFullPlayer;
        }
        ViewGroup content = contentOf(context);
        if (content == null) {
            return null;
        }
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, Boolean.TRUE);
        } catch (Exception e) {
            throw new IllegalStateException("player copy needs a (Context, Boolean) constructor", e);
        }
        long position = getCurrentPositionWhenPlaying();
        cancelProgressTimer();
        full.mIfCurrentIsFullscreen = true;
        full.mOriginPlayer = this;
        cloneParams(this, full);
        full.mCurrentPosition = position;
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mFullPlayer = full;
        GSYVideoManager.instance().setListener(full);
        full.setProgressAndTime(full.mCurrentPosition, full.mDuration);
        if (full.mCurrentState == CURRENT_STATE_PLAYING) {
            full.startProgressTimer();
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        }
        return full;
    }

    /** Closes the fullscreen copy and moves playback back to this player. */
    public void backFromFull(Context context) {
        GSYBaseVideoPlayer full = mFullPlayer;
        if (full == null) {
            return;
        }
        long position = full.getCurrentPositionWhenPlaying();
        full.cancelProgressTimer();
        full.mPrepareToken++;
        cloneParams(full, this);
        mCurrentPosition = position;
        if (full.getParent() instanceof ViewGroup) {
            ((ViewGroup) full.getParent()).removeView(full);
        }
        mFullPlayer = null;
        GSYVideoManager.instance().setListener(this);
        setProgressAndTime(mCurrentPosition, mDuration);
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            startProgressTimer();
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        }
    }

    /** Copies what a player keeps from one instance to the other; subclasses add their own. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mSpeed = from.mSpeed;
        to.mDuration = from.mDuration;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mRotateWithSystem = from.mRotateWithSystem;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mLockClickListener = from.mLockClickListener;
        to.mPrepareToken = from.mPrepareToken;
        to.setStateAndUi(from.mCurrentState);
        if (to.mTitleTextView != null) {
            to.mTitleTextView.setText(to.mTitle);
        }
    }

    static ViewGroup contentOf(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof Activity)) {
            return null;
        }
        return (ViewGroup) ((Activity) c).findViewById(android.R.id.content);
    }

    /** The inline player whose fullscreen copy is on this activity's content, or null. */
    public static GSYBaseVideoPlayer findFullscreenOrigin(Context context) {
        ViewGroup content = contentOf(context);
        if (content == null) {
            return null;
        }
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof GSYBaseVideoPlayer && ((GSYBaseVideoPlayer) child).mOriginPlayer != null) {
                return ((GSYBaseVideoPlayer) child).mOriginPlayer;
            }
        }
        return null;
    }
}
