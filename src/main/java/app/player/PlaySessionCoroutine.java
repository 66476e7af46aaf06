/*
 * Turns a PlaybackSession into playback on the PlayerController. It builds the clarity list from
 * the session's quality URLs, picks an index, stores the URL, title and HLS flag on the
 * controller, and wraps them in a PlayAction. It then tries, in order, a DLNA cast when casting,
 * an ad first for non-VIP users with a valid ad not yet finished, and otherwise direct play. Any
 * exception is logged, shown as a toast, and the loading view is hidden.
 */
package app.player;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talvoza.mymovie.model.AdInfo;
import com.talvoza.mymovie.model.ClarityOption;
import com.talvoza.mymovie.model.PlaybackSession;

import app.cast.DlnaCastManager;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import app.support.VipHelper;
import kotlinx.coroutines.CoroutineScope;

public final class PlaySessionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerController $this_run;
    public final PlaybackSession $session;
    public final String $title;

    public PlaySessionCoroutine(PlayerController playerController, PlaybackSession playbackSession, String str, Continuation continuationCallback) {
        super(2, continuationCallback);
        this.$this_run = playerController;
        this.$session = playbackSession;
        this.$title = str;
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuationCallback) {
        PlaybackSession playbackSession = this.$session;
        String str = this.$title;
        return new PlaySessionCoroutine(this.$this_run, playbackSession, str, continuationCallback);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PlaySessionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // The body has no suspension points, so it runs to completion in one call.
        Object obj5 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            PlayerController playerController = this.$this_run;
            boolean isVip = VipHelper.INSTANCE.isVip(playerController.activity);
            ClarityOption.Companion companion = ClarityOption.Companion;
            playerController.clarityOptions = companion.fromQualityUrls(this.$session.getPlayUrl().getQuality_urls());
            int size = playerController.clarityOptions.size();
            int currentQuality = this.$session.getPlayUrl().getCurrent_quality();
            int i;
            // The server's chosen quality is used only if it is a valid index. With 3 options, 2
            // is kept, but 3 or -1 falls back to getDefaultClarityIndex with the VIP flag.
            if (currentQuality >= 0 && currentQuality < size) {
                i = this.$session.getPlayUrl().getCurrent_quality();
            } else {
                i = companion.getDefaultClarityIndex(playerController.clarityOptions, isVip);
            }
            playerController.clarityIndex = i;
            ClarityOption clarityOption = (ClarityOption) playerController.clarityOptions.get(i);
            // Both videoPlayer and getActivePlayer() get the label, so they agree when they are
            // different players.
            playerController.videoPlayer.setClarityText(clarityOption.getShortName());
            playerController.getActivePlayer().setClarityText(clarityOption.getShortName());
            playerController.clarityOptions.size();
            clarityOption.getDisplayName();
            ClarityOption clarityOption2 = (ClarityOption) playerController.clarityOptions.get(playerController.clarityIndex);
            String url = clarityOption2.getUrl();
            boolean isHls = clarityOption2.isHls();
            // Saved on the controller before branching, whichever path follows.
            playerController.currentUrl = url;
            playerController.currentTitle = this.$title;
            playerController.isHls = isHls;
            // Built here but run directly only on the ad-free path. With an ad, showAd receives it
            // to run later.
            PlayAction playAction = new PlayAction(playerController, url, this.$title, isHls);
            boolean z = playerController.casting;
            View view = playerController.loadingView;
            if (z) {
                DlnaCastManager dlnaCastManager = playerController.castManager;
                // If castManager is null or startCast returns false, control falls through.
                // Because casting is still set, the ad branch is skipped and the video plays
                // locally.
                if (dlnaCastManager != null && dlnaCastManager.startCast(0L, url, this.$title)) {
                    // On success the ad is hidden, episode controls and the cast overlay are
                    // refreshed, and local play never starts.
                    playerController.hideAd(playerController.getActivePlayer());
                    PlayerController.refreshEpisodeControls(playerController);
                    playerController.updateCastOverlay(playerController.getActivePlayer());
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    return Unit.INSTANCE;
                }
            }
            // VIP status is read again here instead of reusing the earlier isVip value.
            if (!playerController.adFinished && !playerController.casting && !VipHelper.INSTANCE.isVip(playerController.activity)) {
                AdInfo adInfo = playerController.currentAd;
                if (adInfo != null && adInfo.isValid()) {
                    // Hidden before the ad shows. PlayAction hides it again once the main video
                    // starts.
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    PlayerController.showAd(playerController, playerController.getActivePlayer(), playAction);
                    return Unit.INSTANCE;
                }
            }
            playAction.invoke();
            return Unit.INSTANCE;
        } catch (Exception e) {
            Log.e("PlayerController", "播放视频异常: " + e.getMessage(), e);
            Toast.makeText(this.$this_run.activity, "播放异常: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            View view2 = this.$this_run.loadingView;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
            return Unit.INSTANCE;
        }
    }
}
