package app.player;

import android.content.Context;
import android.media.AudioTrack;
import android.os.Handler;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioTrackAudioOutput;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.KeyRequestInfo;

import com.talvoza.mymovie.model.AdInfo;
import com.shuyu.gsyvideoplayer.video.GSYADVideoPlayer;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;

import org.eclipse.jetty.client.HttpExchange;
import org.eclipse.jetty.client.HttpSender;
import org.jupnp.model.gena.RemoteGENASubscription;
import org.jupnp.model.message.gena.IncomingEventRequestMessage;
import org.jupnp.protocol.sync.ReceivingEvent;

import app.common.AppConfig;
import util.ViewFinder;
import app.emoji.FontLoader;
import app.emoji.FontProviderResult;
import app.emoji.LoadCallback;
import app.startup.EmojiInitializer;
import tv.danmaku.ijk.media.exo2.Media3CacheExportUtils;

/**
 * One Runnable shared by many call sites. f$3 selects the case and decides how f$0, f$1 and f$2
 * are cast. Callers must pass exactly those types, or run() throws ClassCastException.
 */
public final class DispatchingRunnable implements Runnable {
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    public final int f$3;

    public DispatchingRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.f$3 = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.f$3;
        Object obj = this.f$1;
        // f$1 is held in obj and f$0 in obj2, and every case reads them through these local names.
        Object obj2 = this.f$0;
        Object obj3 = this.f$2;
        switch (i) {
            case 0:
                AdInfo adInfo = (AdInfo) obj3;
                PlayerController playerController = (PlayerController) obj2;
                GSYADVideoPlayer player = (GSYADVideoPlayer) obj;
                // Case 0 sets up the skip button on the ad player, then refreshes it with the
                // current adProgress.
                playerController.setupSkipButton(player);
                int i2 = playerController.adProgress;
                PlayerController.updateSkipButton(playerController, adInfo, i2, null);
                return;
            case 1:
                EmojiInitializer emojiInitializer = (EmojiInitializer) obj2;
                AppConfig appConfig = (AppConfig) obj;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) obj3;
                emojiInitializer.getClass();
                // In case 1, any failure, including a missing font provider, is reported to
                // appConfig and the executor is shut down.
                try {
                    FontProviderResult fontProvider = ViewFinder.findFontProvider(emojiInitializer.context);
                    if (fontProvider != null) {
                        FontLoader fontLoader = (FontLoader) fontProvider.loader;
                        // The executor is assigned under the loader's lock before load() is
                        // called.
                        synchronized (fontLoader.lock) {
                            fontLoader.executor = threadPoolExecutor;
                        }
                        fontProvider.loader.load(new LoadCallback(appConfig, threadPoolExecutor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable th) {
                    appConfig.onLoadFailed(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 2:
                // Cases 2 to 10 only cast the three objects and forward them, in the order shown,
                // to static helpers.
                com.google.common.util.concurrent.w_2 callback = (com.google.common.util.concurrent.w_2) obj3;
                Util.c((com.google.common.util.concurrent.I_2) obj2, (com.google.common.util.concurrent.O_2) obj, callback);
                return;
            case 3:
                Util.a((com.google.common.util.concurrent.O_2) obj2, (Runnable) obj, obj3);
                return;
            case 4:
                AudioRendererEventListener.EventDispatcher.i((AudioRendererEventListener.EventDispatcher) obj2, (Format) obj, (DecoderReuseEvaluation) obj3);
                return;
            case 5:
                AudioTrackAudioOutput.a((AudioTrack) obj2, (Handler) obj, (ListenerSet) obj3);
                return;
            case 6:
                DrmSessionEventListener.EventDispatcher.d((DrmSessionEventListener.EventDispatcher) obj2, (DrmSessionEventListener) obj, (Exception) obj3);
                return;
            case 7:
                DrmSessionEventListener.EventDispatcher.f((DrmSessionEventListener.EventDispatcher) obj2, (DrmSessionEventListener) obj, (KeyRequestInfo) obj3);
                return;
            case 8:
                HttpSender.b((HttpSender) obj2, (HttpExchange) obj, (Throwable) obj3);
                return;
            case 9:
                ReceivingEvent.b((ReceivingEvent) obj2, (RemoteGENASubscription) obj, (IncomingEventRequestMessage) obj3);
                return;
            // Any f$3 outside 0 to 9 lands here.
            default:
                Media3CacheExportUtils.a((File) obj2, (String) obj, (Context) obj3);
                return;
        }
    }
}
