/*
 * Drives playback on the detail screen across the inline player and the fullscreen copy. It routes
 * control clicks, the clarity and speed popups, episode navigation, the pre-roll ad and the cast
 * panel through one set of public fields, which the package's coroutines and listeners read and
 * write. setupPlayer must run once before casting can work, because it creates castManager;
 * bindControls runs for each player instance. A URL arrives through playSession, which launches
 * PlaySessionCoroutine, and clarity changes go through loadClarity and then changeClarity. When
 * cancelAd runs, the ad's completion callback starts the episode, and release tears down the ad,
 * the cast and the players.
 */
package app.player;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cast.CastDevice;
import com.shuyu.gsyvideoplayer.cast.CastSession;
import com.shuyu.gsyvideoplayer.cast.CastState;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.GSYADVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.talvoza.mymovie.R;
import com.talvoza.mymovie.model.AdInfo;
import com.talvoza.mymovie.model.ClarityOption;
import com.talvoza.mymovie.model.DanmakuItem;
import com.talvoza.mymovie.model.PlaybackSession;
import com.talvoza.mymovie.player.CustomGSYVideoPlayer;
import com.talvoza.mymovie.ui.MovieDetailActivity;

import java.util.Collections;
import java.util.List;

import app.cast.CastReleaseTask;
import app.cast.DlnaCastManager;
import app.cast.PauseCoroutine;
import app.cast.PlayCoroutine;
import app.core.MultiClickListener;
import app.text.EpisodeSelectorTask;
import app.ui.list.SelectClickListener;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/**
 * Playback on the detail screen: the inline player and its fullscreen copy, the clarity list and
 * switching, speed, the pre-roll ad, the episode controls, danmaku data and the hand-over to and
 * from DLNA casting. Fields are shared with the callbacks and tasks of this package.
 */
public final class PlayerController {
    private static final String TAG = "PlayerController";

    public final MovieDetailActivity activity;
    public final LifecycleCoroutineScope scope;
    public final CustomGSYVideoPlayer videoPlayer;
    public final View loadingView;
    public OrientationUtils orientationUtils;
    /**
     * Created in setupPlayer and null before that; openCastPicker and updateCastOverlay check it.
     */
    public DlnaCastManager castManager;

    // Clarity
    public List<ClarityOption> clarityOptions = Collections.emptyList();
    /**
     * Index into clarityOptions of the clarity in use. bindControls and the popup compare it with
     * the list first.
     */
    public int clarityIndex;
    /**
     * The clarity to return to if a user's switch fails. An automatic switch (changeClarity with
     * autoPlay false) leaves it null.
     */
    public Integer previousClarityIndex;
    /** The URL to fall back to when a newly chosen clarity fails to play. */
    public String pendingUrl = "";
    /**
     * Milliseconds at which the last clarity switch began, read from the player by changeClarity.
     */
    public long startPosition;
    public String currentUrl = "";
    public String currentTitle = "";
    public boolean isHls;
    /**
     * setUpPlayer clears this each time a new URL is handed to the player.
     */
    public boolean isPrepared;
    /**
     * setUpPlayer applies this to every new URL, and bindControls shows it on the speed button.
     */
    public float playbackSpeed = 1f;
    public PlaybackSession currentSession;
    /**
     * Showing the clarity or speed popup dismisses the window held here before storing the new
     * one.
     */
    public PopupWindow clarityPopup;
    public PopupWindow speedPopup;
    public PopupWindow menuPopup;
    public PopupWindow listPopup;

    // Pre-roll ad
    public AdInfo currentAd;
    /**
     * adProgress is reset to 0 by showAd for each ad.
     */
    public boolean adFinished;
    public int adProgress;
    /**
     * Non-null while an ad is on screen. isAdPlaying tests it, and cancelAd runs it to start the
     * episode.
     */
    public Function0<?> adCompleteCallback;
    public TextView skipCountdown;
    /** The ad shown over the player (hidden when casting starts). */
    public View overlayView;
    /**
     * The ad's own video player, set only for video ads. hideAd releases it and clears the field.
     */
    private GSYADVideoPlayer adPlayer;
    /**
     * Countdown coroutine of an image ad; hideAd and release cancel it.
     */
    private Job adJob;

    // Danmaku: the list loaded for the episode, and the ids it was loaded (and is sent) for
    public List<DanmakuItem> danmakuData = Collections.emptyList();
    public int vodId;
    public int episodePid;

    // Casting
    public boolean casting;
    public boolean castStopped;
    /** The user is dragging the cast seek bar. */
    public boolean castPaused;
    /** Local playback was paused for the cast picker and resumes when it closes. */
    public boolean resumeAfterCast;
    /**
     * The cast panel currently attached to a player. updateCastOverlay moves it when the player on
     * screen changes.
     */
    private View castOverlay;

    // Lifecycle and episodes
    /** A position to resume from on the next onResume; -1 = none. */
    public long pendingSeekPosition = -1L;
    /**
     * Set by pause only when it stopped a player that was actually playing.
     */
    public boolean resumeOnReturn;
    public boolean isPaused;
    public boolean isReleased;
    /**
     * Together with currentEpisode, decides whether Next and the selector button show.
     */
    public int episodeCount;
    /** Index (0-based) of the episode playing. */
    public int currentEpisode;
    /** Episodes before this index are free (marks in the selector). */
    public int selectedIndex;
    /**
     * Receives the boxed 0-based index of the episode to play; playNextEpisode passes
     * currentEpisode + 1.
     */
    public Function1<Object, Unit> episodeSelectListener;
    /** The fullscreen episode selector. */
    public Dialog dialog;
    public boolean autoPlayNext = true;
    public boolean nextEpisodePending;

    /**
     * All coroutines of this class run on the given scope. The loading overlay is shown while a
     * session or a clarity loads.
     */
    public PlayerController(MovieDetailActivity activity, LifecycleCoroutineScope scope, CustomGSYVideoPlayer videoPlayer,
                            FrameLayout loadingOverlay) {
        this.activity = activity;
        this.scope = scope;
        this.videoPlayer = videoPlayer;
        this.loadingView = loadingOverlay;
    }

    // ---- players ----

    /** The player on screen: the fullscreen copy while it is shown, else the inline player. */
    public CustomGSYVideoPlayer getActivePlayer() {
        // The fullscreen copy is a separate player instance. It is used only when it is a
        // CustomGSYVideoPlayer; otherwise the inline player is.
        GSYBaseVideoPlayer full = videoPlayer.getFullWindowPlayer();
        return full instanceof CustomGSYVideoPlayer ? (CustomGSYVideoPlayer) full : videoPlayer;
    }

    /**
     * currentPlayer and requirePlayer are other names for getActivePlayer and return the same
     * player.
     */
    public CustomGSYVideoPlayer currentPlayer() {
        return getActivePlayer();
    }

    public CustomGSYVideoPlayer requirePlayer() {
        return getActivePlayer();
    }

    public CustomGSYVideoPlayer videoPlayer() {
        return videoPlayer;
    }

    public List<ClarityOption> getClarityOptions() {
        return clarityOptions;
    }

    public int getClarityIndex() {
        return clarityIndex;
    }

    public PopupWindow getClarityPopup() {
        return clarityPopup;
    }

    /**
     * An ad counts as playing exactly while a completion callback is set, which showAd does.
     */
    public boolean isAdPlaying() {
        return adCompleteCallback != null;
    }

    public boolean isFullWindowActive() {
        return videoPlayer.getFullWindowPlayer() != null;
    }

    /** One-time wiring of the inline player: the cast manager and the control buttons. */
    public void setupPlayer(CustomGSYVideoPlayer player) {
        // PlayerCallbacks wraps this controller as the cast manager's player host.
        castManager = new DlnaCastManager(activity, scope);
        castManager.playerHost = new PlayerCallbacks(this);
        bindControls(player);
        // episodeCount starts at 0, so Next and the selector stay hidden until setEpisodes gives a
        // real count.
        refreshEpisodeControls();
    }

    /** Connects the control buttons of a player instance (inline or fullscreen copy) to this controller. */
    public void bindControls(final CustomGSYVideoPlayer player) {
        // Each listener captures this player instance, so popups and the cast picker act on the
        // copy whose button was tapped.
        click(player, R.id.clarity_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClarityPopup(player, (TextView) v);
            }
        });
        click(player, R.id.speed_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSpeedPopup(player, (TextView) v);
            }
        });
        click(player, R.id.episode_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EpisodeSelectorTask(player, PlayerController.this, 1).invoke();
            }
        });
        click(player, R.id.next_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playNextEpisode();
            }
        });
        click(player, R.id.tv_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCastPicker(player);
            }
        });
        click(player, R.id.danmaku_input_hint, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDanmakuInput(player);
            }
        });
        // Only a fullscreen copy gets its back and fullscreen buttons rewired here; the inline
        // player's are left as they are.
        if (player.isIfCurrentIsFullscreen()) {
            if (player.getBackButton() != null) {
                player.getBackButton().setOnClickListener(new PlayerClickListener(this, 6));
            }
            if (player.getFullscreenButton() != null) {
                player.getFullscreenButton().setOnClickListener(new PlayerClickListener(this, 7));
            }
        }
        // A freshly made fullscreen copy gets the current speed and clarity labels, so both
        // players show the same values.
        player.setSpeedText(speedLabel(playbackSpeed));
        // The range check covers an empty option list and an index left over from an older list.
        if (clarityIndex >= 0 && clarityIndex < clarityOptions.size()) {
            player.setClarityText(clarityOptions.get(clarityIndex).getShortName());
        }
    }

    /**
     * A button missing from a layout is skipped.
     */
    private static void click(View root, int id, View.OnClickListener listener) {
        View v = root.findViewById(id);
        if (v != null) {
            v.setOnClickListener(listener);
        }
    }

    // ---- episodes ----

    public void setEpisodes(int count, int currentIndex, Function1<Object, Unit> listener) {
        // Stores the count, the 0-based current index and the callback, then updates the buttons
        // on both players.
        episodeCount = count;
        currentEpisode = currentIndex;
        episodeSelectListener = listener;
        refreshEpisodeControls();
    }

    /** "Next" shows while a later episode exists; the selector button while there is more than one. */
    public void refreshEpisodeControls() {
        // The inline player is always updated. The fullscreen copy is updated too when shown,
        // since it has its own buttons.
        refreshEpisodeControls(videoPlayer);
        CustomGSYVideoPlayer active = getActivePlayer();
        if (active != videoPlayer) {
            refreshEpisodeControls(active);
        }
    }

    public static void refreshEpisodeControls(PlayerController controller) {
        controller.refreshEpisodeControls();
    }

    private void refreshEpisodeControls(CustomGSYVideoPlayer player) {
        View next = player.findViewById(R.id.next_btn);
        if (next != null) {
            // With 10 episodes, current index 8 shows Next; index 9 hides it, because 9 < 9 is
            // false.
            next.setVisibility(currentEpisode < episodeCount - 1 ? View.VISIBLE : View.GONE);
        }
        View episodes = player.findViewById(R.id.episode_btn);
        if (episodes != null) {
            // A single episode hides the selector button.
            episodes.setVisibility(episodeCount > 1 ? View.VISIBLE : View.GONE);
        }
    }

    public void playNextEpisode() {
        // Also true when episodeCount is 0 (0 >= -1), so Next with no episodes only shows the
        // last-episode toast.
        if (currentEpisode >= episodeCount - 1) {
            Toast.makeText(activity, "已经是最后一集", Toast.LENGTH_SHORT).show();
            return;
        }
        if (episodeSelectListener != null) {
            // Only the listener is asked; currentEpisode is not advanced here.
            episodeSelectListener.invoke(currentEpisode + 1);
        }
    }

    // ---- playing ----

    /** Chooses the clarity of a new play URL, then casts, shows the ad or plays (PlaySessionCoroutine). */
    public void playSession(PlaybackSession session, String title) {
        // Clarity fetches and danmaku sending read this session later.
        currentSession = session;
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        // Launched on the lifecycle scope, so the work ends with the screen's lifecycle.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new PlaySessionCoroutine(this, session, title, null));
    }

    /** Gives the active player a URL (no start yet); startMs > 0 starts there once prepared. */
    public void setUpPlayer(String url, String title, boolean isHls, long startMs) {
        CustomGSYVideoPlayer player = getActivePlayer();
        // Reset for each new URL, so the previous URL's prepared state is not reused.
        isPrepared = false;
        // The player keeps the episode title the detail screen gave it ("title 第N集").
        String shown = player.getTitle();
        // A longer title that begins with the given one is kept. With title "Show" and shown title
        // "Show Ep 3", "Show Ep 3" stays; any other shown title is replaced by title.
        player.setUp(url, true, shown != null && shown.startsWith(title) ? shown : title);
        player.setSpeed(playbackSpeed);
        // Zero or a negative value starts from the beginning.
        if (startMs > 0) {
            player.setSeekOnStart(startMs);
        }
    }

    /** Starts playing from a position (the local watch record or the server's). */
    public void resumeFromPosition(long positionMs) {
        CustomGSYVideoPlayer player = getActivePlayer();
        int state = player.getCurrentState();
        // A playing or paused player seeks at once. In any other state, the position is queued for
        // when playback starts.
        if (state == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING || state == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE) {
            player.seekTo(positionMs);
        } else {
            player.setSeekOnStart(positionMs);
        }
    }

    /** onResume's pending position: a released player (e.g. after casting) starts again there. */
    public void resumeFrom(long positionMs) {
        // An idle player (state NORMAL) is not sought. resumeLocalPlayback sets currentUrl up
        // again at the position instead.
        if (getActivePlayer().getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_NORMAL) {
            resumeLocalPlayback(positionMs);
            return;
        }
        resumeFromPosition(positionMs);
        getActivePlayer().onVideoResume();
    }

    public void pause() {
        // isPaused is set in both branches, including during the ad.
        isPaused = true;
        // During the ad only the ad manager pauses, and the episode player is left alone.
        if (isAdPlaying()) {
            GSYVideoADManager.onPause();
            return;
        }
        CustomGSYVideoPlayer player = getActivePlayer();
        if (player.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING) {
            // Lets a player that was already paused stay paused when the screen returns.
            resumeOnReturn = true;
            player.onVideoPause();
        }
    }

    public void release() {
        // Marked first, before any teardown step runs.
        isReleased = true;
        if (adJob != null) {
            // Stops an image ad's countdown that is still running.
            adJob.cancel(null);
        }
        GSYVideoADManager.releaseAllVideos();
        if (castManager != null) {
            // The screen ends the cast off the main thread: the TV stops, the session disconnects
            // and the device search ends.
            castManager.removeSessionListener();
            new Thread(new CastReleaseTask(castManager.getCastSession(), DlnaCastManager.getCastCapability(), true)).start();
        }
        // Releases the inline player, then every player held by GSYVideoManager, then the
        // orientation listener.
        videoPlayer.release();
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    // ---- clarity ----

    /**
     * Switches to another clarity at the current position. A user's switch (autoPlay) keeps the old
     * URL as pendingUrl so a failure of the new one falls back (PlayerCallbacks.onPlayError) and is
     * confirmed.
     */
    public void changeClarity(int index, ClarityOption option, String url, boolean autoPlay) {
        // The position is read before any field changes, so the new URL starts where the old one
        // was.
        CustomGSYVideoPlayer player = getActivePlayer();
        long position = player.getCurrentPositionWhenPlaying();
        // A user switch from index 1 to 3 sets previousClarityIndex to 1 and pendingUrl to the old
        // URL. An automatic switch sets them to null and "".
        previousClarityIndex = autoPlay ? Integer.valueOf(clarityIndex) : null;
        pendingUrl = autoPlay ? currentUrl : "";
        startPosition = position;
        clarityIndex = index;
        currentUrl = url;
        isHls = option.isHls();
        // Both the inline player and the one on screen get the label. Outside fullscreen they are
        // the same object.
        videoPlayer.setClarityText(option.getShortName());
        player.setClarityText(option.getShortName());
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        // While casting, a successful startCast sends the new URL to the TV at the same position
        // and local playback is not started. If startCast returns false, the local player takes
        // the URL.
        if (casting && castManager != null && castManager.startCast(position, url, currentTitle)) {
            loadingView.setVisibility(View.GONE);
            return;
        }
        setUpPlayer(url, currentTitle, isHls, position);
        player.startPlayLogic();
        // The confirmation toast is shown only for a user's switch.
        if (autoPlay) {
            Toast.makeText(activity, "已切换到" + option.getDisplayName(), Toast.LENGTH_SHORT).show();
        }
    }

    /** Asks the server for the URL of a clarity first (ClarityUrlFetcher), then switches. */
    public void loadClarity(int index, ClarityOption option, boolean autoPlay) {
        // ClarityUrlFetcher needs the session, so without one only a toast appears.
        if (currentSession == null) {
            Toast.makeText(activity, "该清晰度暂无可播放地址", Toast.LENGTH_SHORT).show();
            return;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        // The fetcher receives the option's bandwidth as a string, plus the index and autoPlay for
        // the switch.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ClarityUrlFetcher(currentSession, String.valueOf(option.getBandwidth()), this, index, autoPlay));
    }

    private void showClarityPopup(CustomGSYVideoPlayer player, TextView anchor) {
        if (clarityOptions.isEmpty()) {
            Toast.makeText(activity, "暂无可选清晰度", Toast.LENGTH_SHORT).show();
            return;
        }
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xCC000000);
        // 12 dp in pixels. On a density-3 screen, pad is 36, so rows get 72 px at the sides and 36
        // px at the top and bottom.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < clarityOptions.size(); i++) {
            ClarityOption option = clarityOptions.get(i);
            TextView row = new TextView(activity);
            // VIP options get a trailing VIP mark in their row text.
            row.setText(option.getIsvip() ? option.getDisplayName() + "  VIP" : option.getDisplayName());
            // The current clarity is drawn orange; the others are white.
            row.setTextColor(i == clarityIndex ? 0xFFFF9800 : Color.WHITE);
            row.setPadding(pad * 2, pad, pad * 2, pad);
            // Row index i goes to SelectClickListener with kind 2.
            row.setOnClickListener(new SelectClickListener(this, i, 2));
            list.addView(row);
        }
        // Only one clarity popup at a time: the previous one is dismissed before it is replaced.
        if (clarityPopup != null) {
            clarityPopup.dismiss();
        }
        clarityPopup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Showing is posted to the anchor's queue instead of done inside the click.
        // PopupDispatchRunnable receives the anchor, 5000, the popup and the player.
        anchor.post(new PopupDispatchRunnable(anchor, 5000, clarityPopup, player));
    }

    private void showSpeedPopup(CustomGSYVideoPlayer player, TextView anchor) {
        View content = LayoutInflater.from(activity).inflate(R.layout.popup_speed_options, null);
        // The six speed rows of the popup layout. All of them share one listener type with kind 8,
        // and missing ids are skipped.
        int[] ids = {R.id.speed_options_container_half, R.id.speed_options_container_half_half,
                R.id.speed_options_container_normal, R.id.speed_options_container_super_half,
                R.id.speed_options_container_save, R.id.speed_options_container_super};
        for (int id : ids) {
            View option = content.findViewById(id);
            if (option != null) {
                option.setOnClickListener(new MultiClickListener(this, player, 8));
            }
        }
        if (speedPopup != null) {
            speedPopup.dismiss();
        }
        speedPopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        anchor.post(new PopupDispatchRunnable(anchor, 5000, speedPopup, player));
    }

    /** Shows a menu above its button inside the player; it closes by itself after delayMs (if > 0). */
    public static void showPopup(TextView button, int delayMs, final PopupWindow popup, View anchor) {
        // A player view not attached to a window has no token, so nothing is shown.
        if (anchor.getWindowToken() == null) {
            return;
        }
        popup.setOutsideTouchable(true);
        // Drops below the button, aligned to its end edge.
        popup.showAsDropDown(button, 0, 0, Gravity.END);
        if (delayMs > 0) {
            // Auto-close after delayMs, even if the user never touches the popup.
            button.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popup.dismiss();
                }
            }, delayMs);
        }
    }

    private static String speedLabel(float speed) {
        // 1f shows as "1.0x". Other speeds use the float's own text: 1.5f gives "1.5x", 0.75f
        // gives "0.75x" and 2f gives "2.0x".
        return speed == 1f ? "1.0x" : speed + "x";
    }

    // ---- danmaku input ----

    /** The fullscreen danmaku input: text, type (scroll/top) and colour; sending goes through DanmakuSender. */
    private void showDanmakuInput(final CustomGSYVideoPlayer player) {
        final Dialog input = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_danmaku_input, null);
        input.setContentView(content);
        final EditText edit = content.findViewById(R.id.danmakuInputEdit);
        ImageView toggle = content.findViewById(R.id.danmakuKeyboardToggle);
        ViewGroup row = content.findViewById(R.id.danmakuInputContainer);
        ViewGroup root = content.findViewById(R.id.danmakuDialogRoot);
        // One-element arrays let the anonymous listeners change the chosen mode and colour. Mode 0
        // scrolls and mode 1 is top, which DanmakuManager.toTextData puts on the top layer.
        final int[] mode = {0};
        final String[] color = {"#FFFFFF"};
        click(content, R.id.danmakuTypeScroll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode[0] = 0;
            }
        });
        click(content, R.id.danmakuTypeTop, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode[0] = 1;
            }
        });
        ViewGroup colors = content.findViewById(R.id.danmakuColorContainer);
        // When the colour container is missing, no swatches are wired and white stays selected.
        for (int i = 0; colors != null && i < colors.getChildCount(); i++) {
            colors.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a plain colour background counts; any other drawable leaves the chosen
                    // colour unchanged.
                    if (v.getBackground() instanceof android.graphics.drawable.ColorDrawable) {
                        int c = ((android.graphics.drawable.ColorDrawable) v.getBackground()).getColor();
                        // Alpha is masked off and the rest is written as six hex digits:
                        // 0xFFFF0000 gives "#FF0000".
                        color[0] = String.format("#%06X", 0xFFFFFF & c);
                    }
                }
            });
        }
        click(content, R.id.danmakuInputSend, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = edit.getText().toString().trim();
                // Text that is empty after trimming shows a toast and keeps the dialog open.
                if (text.isEmpty()) {
                    Toast.makeText(activity, "请输入弹幕内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Without a session, the play id sent is 0.
                int playId = currentSession != null ? currentSession.getPlayId() : 0;
                // Whole seconds of the current position: 65,432 ms gives 65.
                int second = (int) (player.getCurrentPositionWhenPlaying() / 1000);
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new DanmakuSender(PlayerController.this, playId, text, color[0], second, mode[0]));
                // The dialog closes right after the send is launched, without waiting for its
                // result.
                input.dismiss();
            }
        });
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        input.show();
        // Runs right after show(). The layout's root view is used when it exists; otherwise the
        // whole inflated content is.
        new DialogFullscreenRunnable(input, row, new LayoutChangeListener(input, toggle, 0), edit,
                root != null ? root : (ViewGroup) content, this, imm, toggle).run();
    }

    // ---- pre-roll ad ----

    /** Shows the current ad over the player; the episode starts (playAction) when the ad ends or is skipped. */
    public static void showAd(PlayerController controller, CustomGSYVideoPlayer player, PlayAction playAction) {
        // currentAd must be set before this is called; it is used without a null check.
        AdInfo ad = controller.currentAd;
        // Setting the callback first makes isAdPlaying true for the whole ad. ResumePlaybackAction
        // holds the player and playAction until cancelAd runs it.
        controller.adCompleteCallback = new ResumePlaybackAction(controller, player, playAction);
        // Inflated with the player as the layout parent but not attached; it is added at the end.
        View overlay = LayoutInflater.from(controller.activity).inflate(R.layout.layout_preroll_overlay, player, false);
        ImageView image = overlay.findViewById(R.id.preroll_image);
        controller.skipCountdown = overlay.findViewById(R.id.preroll_skip);
        // The skip label and the ad image each get a MultiClickListener, with kinds 10 and 9.
        controller.skipCountdown.setOnClickListener(new MultiClickListener(controller.skipCountdown, controller, 10));
        image.setOnClickListener(new MultiClickListener(ad, controller, 9));
        controller.adProgress = 0;
        // A video ad plays in its own GSYADVideoPlayer at child index 0, under the overlay's other
        // views. An image ad loads into the ImageView and counts down in a coroutine.
        if (ad.isVideo()) {
            GSYADVideoPlayer adVideo = new GSYADVideoPlayer(controller.activity);
            controller.adPlayer = adVideo;
            ((ViewGroup) overlay).addView(adVideo, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            adVideo.setUp(ad.getUrl(), true, "");
            adVideo.setVideoAllCallBack(new AdPlayCallback(adVideo, controller, ad));
            // The runnable is posted to the ad view's queue, so it runs after startPlayLogic on
            // the next line.
            adVideo.post(new DispatchingRunnable(controller, adVideo, ad, 0));
            adVideo.startPlayLogic();
        } else {
            // A failed image load is only logged; the countdown is launched either way.
            try {
                Glide.with(image).load(ad.getUrl()).into(image);
            } catch (Exception e) {
                android.util.Log.w(TAG, "广告图片加载失败: " + e.getMessage());
            }
            // Kept in adJob so hideAd and release can cancel it.
            controller.adJob = BuildersKt.launch(controller.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new AdCountdown(controller.scope, ad.getTotalDuration(), controller, ad, controller.skipCountdown));
            // The label for second 0 is set right away.
            updateSkipButton(controller, ad, 0, null);
        }
        player.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        controller.overlayView = overlay;
    }

    /** Removes the ad from the player and stops the ad video or countdown. */
    public void hideAd(CustomGSYVideoPlayer player) {
        // Each part is skipped when absent (no job, no ad player, or an overlay without a parent),
        // so this can run when no ad is shown.
        if (adJob != null) {
            adJob.cancel(null);
            adJob = null;
        }
        if (adPlayer != null) {
            adPlayer.release();
            adPlayer = null;
        }
        // Also releases any ad video that GSYVideoADManager still holds.
        GSYVideoADManager.releaseAllVideos();
        if (overlayView != null && overlayView.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlayView.getParent()).removeView(overlayView);
        }
        overlayView = null;
        // With skipCountdown cleared, later updateSkipButton calls without a view return early.
        skipCountdown = null;
    }

    /** The ad ends (finished, failed or skipped): the episode starts. */
    public void cancelAd() {
        // Read once into a local. With no callback set, the overlay is only removed.
        Function0<?> callback = adCompleteCallback;
        if (callback != null) {
            callback.invoke();
        } else {
            hideAd(getActivePlayer());
        }
    }

    public void setupSkipButton(GSYADVideoPlayer player) {
        if (skipCountdown != null) {
            skipCountdown.setVisibility(View.VISIBLE);
            // bringToFront keeps the skip label above the ad video added at index 0.
            skipCountdown.bringToFront();
        }
    }

    /** Before playDuration seconds: "N 秒后可跳过" (disabled); then "跳过 N" (enabled). */
    public void updateSkipButton(AdInfo adInfo, int second, TextView view) {
        // A passed view wins; otherwise the shared skip label is used, and with neither the call
        // returns.
        TextView label = view != null ? view : skipCountdown;
        if (label == null) {
            return;
        }
        // With total 15 and play duration 5: second 2 shows "3 秒后可跳过", disabled; second 7 shows
        // "跳过广告 8", enabled. remaining never goes below 0.
        int remaining = Math.max(0, adInfo.getTotalDuration() - second);
        if (second >= adInfo.getPlayDuration()) {
            label.setText("跳过广告 " + remaining);
            label.setEnabled(true);
        } else {
            label.setText((adInfo.getPlayDuration() - second) + " 秒后可跳过");
            label.setEnabled(false);
        }
    }

    public static void updateSkipButton(PlayerController controller, AdInfo adInfo, int second, TextView view) {
        controller.updateSkipButton(adInfo, second, view);
    }

    // ---- casting ----

    private void openCastPicker(CustomGSYVideoPlayer player) {
        // Before setupPlayer there is no cast manager, so the button does nothing.
        if (castManager == null) {
            return;
        }
        if (currentUrl == null || currentUrl.isEmpty()) {
            Toast.makeText(activity, "暂无可投屏的视频", Toast.LENGTH_SHORT).show();
            return;
        }
        // Local playback is paused only when not already casting and actually playing, and
        // resumeAfterCast records that pause.
        if (!casting && player.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING) {
            player.onVideoPause();
            resumeAfterCast = true;
        }
        // The picker receives the local position, the URL and the title.
        castManager.showPicker(player.getCurrentPositionWhenPlaying(), currentUrl, currentTitle);
    }

    /** Back to the local player after casting, at the given position. */
    public void resumeLocalPlayback(long positionMs) {
        // Called first so the cast panel comes off once casting has ended.
        updateCastOverlay(getActivePlayer());
        // With no URL, the panel is updated but nothing plays.
        if (currentUrl == null || currentUrl.isEmpty()) {
            return;
        }
        setUpPlayer(currentUrl, currentTitle, isHls, positionMs);
        getActivePlayer().startPlayLogic();
    }

    /** Shows the cast panel over the player while casting (device, state, progress, controls), else removes it. */
    public void updateCastOverlay(CustomGSYVideoPlayer player) {
        // When not casting, or before setupPlayer, an attached panel is removed and forgotten.
        if (!casting || castManager == null) {
            if (castOverlay != null && castOverlay.getParent() instanceof ViewGroup) {
                ((ViewGroup) castOverlay.getParent()).removeView(castOverlay);
            }
            castOverlay = null;
            return;
        }
        final DlnaCastManager manager = castManager;
        // A new panel is built when none exists or when the held one sits on another player, such
        // as after entering fullscreen. The old panel is detached first.
        if (castOverlay == null || castOverlay.getParent() != player) {
            if (castOverlay != null && castOverlay.getParent() instanceof ViewGroup) {
                ((ViewGroup) castOverlay.getParent()).removeView(castOverlay);
            }
            castOverlay = LayoutInflater.from(activity).inflate(R.layout.layout_cast_overlay, player, false);
            player.addView(castOverlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            click(castOverlay, R.id.cast_btn_exit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The buttons read manager.position at click time, not when they were wired.
                    manager.stopCast(manager.position, "已退出投屏", true);
                }
            });
            click(castOverlay, R.id.cast_btn_switch_device, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    manager.showPicker(manager.position, currentUrl, currentTitle);
                }
            });
            click(castOverlay, R.id.cast_btn_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
            click(castOverlay, R.id.cast_btn_play_pause, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CastSession session = manager.getCastSession();
                    if (session == null) {
                        return;
                    }
                    // PLAYING pauses and any other state plays; the call runs on the IO
                    // dispatcher.
                    kotlin.jvm.functions.Function2<Object, Object, Object> block = manager.getCastState() == CastState.PLAYING
                            ? new PauseCoroutine(session, null) : new PlayCoroutine(session, null);
                    BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, block);
                }
            });
            SeekBar bar = castOverlay.findViewById(R.id.cast_progress);
            if (bar != null) {
                // Progress runs from 0 to 1000 parts of the duration, and updateProgress scales to
                // this max.
                bar.setMax(1000);
                bar.setOnSeekBarChangeListener(new SeekBarListener(this, castOverlay));
            }
        }
        // The name, state text, icon and progress refresh on every call, whether or not the panel
        // was rebuilt.
        CastDevice device = manager.getDevice();
        TextView name = castOverlay.findViewById(R.id.cast_device_name);
        if (name != null) {
            // Falls back to a generic label when the device or its name is missing.
            name.setText(device != null && device.getName() != null ? device.getName() : "投屏设备");
        }
        TextView stateText = castOverlay.findViewById(R.id.cast_state_text);
        if (stateText != null) {
            stateText.setText(castStateText(manager.getCastState()));
        }
        View playPause = castOverlay.findViewById(R.id.cast_btn_play_pause);
        if (playPause instanceof ImageView) {
            ((ImageView) playPause).setImageResource(manager.getCastState() == CastState.PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
        // Uses the manager's last known position and duration.
        updateProgress(player, manager.position, manager.duration);
    }

    private static String castStateText(CastState state) {
        // The state's ordinal goes through CastStateMap to cases 1 to 7, each with its own text;
        // anything else gets the default text.
        switch (CastStateMap.$SwitchMap$com$shuyu$gsyvideoplayer$cast$CastState[state.ordinal()]) {
            case 1:
                return "正在连接…";
            case 2:
                return "正在加载…";
            case 3:
                return "缓冲中…";
            case 4:
                return "正在投屏播放";
            case 5:
                return "已暂停";
            case 6:
                return "已停止";
            case 7:
                return "投屏出错";
            default:
                return "准备投屏";
        }
    }

    /** Cast position and length on the cast panel of this player (if shown). */
    public static void updateProgress(CustomGSYVideoPlayer player, long positionMs, long durationMs) {
        View overlay = player.findViewById(R.id.cast_progress);
        // Computed in long before dividing, so large positions do not overflow int. 30,000 of
        // 120,000 ms at max 1000 gives 250. A zero duration skips this to avoid dividing by zero.
        if (overlay instanceof SeekBar && durationMs > 0) {
            ((SeekBar) overlay).setProgress((int) (positionMs * ((SeekBar) overlay).getMax() / durationMs));
        }
        TextView current = player.findViewById(R.id.cast_time_current);
        if (current != null) {
            // The current time is shown even when the duration is unknown.
            current.setText(CommonUtil.stringForTime(positionMs));
        }
        TextView total = player.findViewById(R.id.cast_time_total);
        // The total is shown only once a positive duration is known.
        if (total != null && durationMs > 0) {
            total.setText(CommonUtil.stringForTime(durationMs));
        }
    }
}
