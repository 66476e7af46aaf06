/*
 * Drives MovieDetailActivity end to end against StubServer. Each test restarts the server on the
 * port the app already knows and resets the app's process-wide state, then may sign in and top up
 * the balance through the app's own screens. It then opens a film by id and waits until it plays
 * or shows the payment layer. Results are read from the screen (texts, player URL and state,
 * toasts, dialogs) and from the server by plain HTTP reads, so each action is seen to reach the
 * server.
 */
package com.talvoza.mymovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.danmaku.render.engine.data.DanmakuData;
import com.bytedance.danmaku.render.engine.render.draw.text.TextData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import app.cast.DeviceViewHolder;
import app.cast.DlnaCastManager;
import app.support.WatchHistoryManager;
import com.shuyu.gsyvideoplayer.cast.CastState;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.talvoza.mymovie.model.WatchHistory;
import com.talvoza.mymovie.player.CustomGSYVideoPlayer;
import com.talvoza.mymovie.ui.LoginActivity;
import com.talvoza.mymovie.ui.MovieDetailActivity;
import com.talvoza.mymovie.ui.RechargeActivity;

import com.google.android.material.tabs.TabLayout;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.PaidOrders;
import stubserver.StubServer;

/** The movie detail screen: detail, episodes and playback, the VIP gate, comments, favourite, clarity, danmaku. */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailTest {

    // ---------------------------------------------------------------- helpers

    /** A fresh stand-in server (on the same port, which the app may have cached) for each test. */
    private static void server() throws Exception {
        // Reuses the earlier server's port because the app may have cached its base URL; before
        // any server exists, port 0 lets the system pick one.
        String base = StubServer.baseUrl();
        // The port is the text after the last colon of the base URL, e.g. a base ending in :40123
        // gives 40123.
        StubServer.start(base == null ? 0 : Integer.parseInt(base.substring(base.lastIndexOf(':') + 1)));
        // Runs after the restart so no signed-in user, watch history or view-model factory carries
        // over from the previous test.
        AppRunner.initializers();
    }

    /** Signs in through the app's login screen. */
    private static void login(AppRunner app, String user, String password) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // app.start makes the login screen current, so later run calls follow activities it
        // starts.
        LoginActivity login = (LoginActivity) app.start(new Intent(context, LoginActivity.class));
        ((EditText) login.findViewById(R.id.etUsername)).setText(user);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        // A positive user_id in the user_info preferences marks a finished login; 0 is the default
        // when none is stored. Waits up to 10 s of app time.
        until(app, () -> context.getSharedPreferences("user_info", 0).getInt("user_id", 0) > 0, 10000);
        // On failure the message shows the last toast, where the login screen's error text would
        // appear.
        assertTrue("login failed: " + ShadowToast.getTextOfLatestToast(), context.getSharedPreferences("user_info", 0).getInt("user_id", 0) > 0);
    }

    /** Recharges the balance on the app's recharge screen; the test helper pays the order (the server never does). */
    private static void topUp(AppRunner app, int amount) throws Exception {
        // Started directly by intent, so the recharge screen opens without any navigation from
        // home.
        RechargeActivity screen = (RechargeActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class));
        app.run(1500);
        // The amount goes in as text, e.g. 15 becomes "15".
        screen.binding.etCustomAmount.setText(String.valueOf(amount));
        screen.binding.btnPay.performClick();
        app.run(1500);
        // The order the screen saved as pending is marked paid in PaidOrders; markPaid returning
        // false means that order id is unknown there.
        assertTrue(PaidOrders.markPaid(RechargeActivity.loadPendingOrder(screen).getOrderId()));
        // Only after the order is marked paid does this check ask the server, which can now find
        // the order paid.
        screen.binding.btnCheckPaid.performClick();
        app.run(2000);
    }

    /** Lets the app run until the condition holds (or the time is up). */
    private static void until(AppRunner app, java.util.function.BooleanSupplier condition, long maxMs) throws Exception {
        // Checks the condition before each 200 ms slice and stops once it holds; it never fails by
        // itself, so callers assert the condition afterwards. maxMs 5000 gives at most 25 slices.
        for (long t = 0; t < maxMs && !condition.getAsBoolean(); t += 200) app.run(200);
    }

    /** Opens the detail screen as the home tiles do (extra movie_id) and lets it load until it plays or shows the access layer. */
    private static MovieDetailActivity open(AppRunner app, int movieId) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The movie_id extra is the only thing the screen needs, so the launcher, splash and home
        // screens are skipped.
        MovieDetailActivity detail = (MovieDetailActivity) app.start(
                new Intent(context, MovieDetailActivity.class).putExtra("movie_id", movieId));
        // Either outcome of the access check ends the wait: playback started or the payment layer
        // shown.
        until(app, () -> playing(detail.videoPlayer) || detail.paymentLayout.getVisibility() == View.VISIBLE, 12000);
        // Another 500 ms lets the screen settle after that first change before the test reads it.
        app.run(500);
        return detail;
    }

    private static boolean playing(GSYBaseVideoPlayer player) {
        // Only CURRENT_STATE_PLAYING counts; preparing or paused players are not playing.
        return player.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING;
    }

    private static List<String> texts(View root) {
        return AppRunner.visibleTexts(root);
    }

    /** What the stand-in server holds, read with a plain (unencrypted) request. */
    private static JsonElement serverGet(String path) throws Exception {
        // A plain HTTP GET outside the app's client, so it sees the server's stored state
        // directly.
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.baseUrl() + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // Returns the reply's data member, or null when the reply has none.
            return reply.get("data");
        } finally {
            c.disconnect();
        }
    }

    private static int serverFavourites(int movieId) throws Exception {
        // The favourite count is read from the film's vod_info on the server, not from the app's
        // screen.
        return serverGet("/app/v1/movie/" + movieId).getAsJsonObject().getAsJsonObject("vod_info").get("favorite").getAsInt();
    }

    private static View episodeButton(MovieDetailActivity detail, String label) {
        RecyclerView list = detail.findViewById(R.id.episode_recycler_view);
        // Only laid-out rows of the episode list are searched, so an episode scrolled off screen
        // is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View b = list.getChildAt(i).findViewById(R.id.episode_button);
            if (b instanceof TextView && label.equals(((TextView) b).getText().toString())) return b;
        }
        // The error lists the visible labels to show which episodes were on screen.
        throw new AssertionError("no episode " + label + " in " + texts(list));
    }

    private static View clarityRow(MovieDetailActivity detail, String name) {
        // The clarity popup's content view is taken as a list of TextView rows.
        ViewGroup rows = (ViewGroup) detail.playerController.getClarityPopup().getContentView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Matching by contains lets "1080" find a row whose label carries more, such as 1080P.
            if (((TextView) rows.getChildAt(i)).getText().toString().contains(name)) return rows.getChildAt(i);
        }
        throw new AssertionError("no clarity " + name + " in " + texts(rows));
    }

    private static List<String> danmakuTexts(CustomGSYVideoPlayer player) {
        List<String> out = new ArrayList<>();
        // Reads what the danmaku controller currently holds and keeps only text items.
        for (DanmakuData d : player.getDanmakuManager().controller.getItems()) {
            if (d instanceof TextData) out.add(((TextData) d).getText());
        }
        return out;
    }

    // ---------------------------------------------------------------- jobs

    /** The detail shows, the first episode plays, a tapped episode plays, 简介 shows the intro. */
    @Test
    public void openingShowsDetailAndTappedEpisodePlays() throws Exception {
        server();
        AppRunner app = new AppRunner();
        MovieDetailActivity detail = open(app, 202);

        List<String> shown = texts(detail.getWindow().getDecorView());
        // 都市回声 is the title and 全10集 the episode remark; the message prints everything shown on
        // failure.
        assertTrue(shown.toString(), shown.contains("都市回声") && shown.contains("全10集"));
        assertTrue(shown.toString(), shown.contains("01") && shown.contains("03"));
        CustomGSYVideoPlayer player = detail.videoPlayer;
        assertTrue(player.getUrl(), player.getUrl().contains("/media/202/1/1/"));
        assertTrue(playing(player));

        episodeButton(detail, "03").performClick();
        // Waits up to 8 s for both the episode-3 URL and playing, since the URL changes before
        // playback restarts.
        until(app, () -> player.getUrl().contains("/media/202/1/3/") && playing(player), 8000);
        assertTrue(player.getUrl(), player.getUrl().contains("/media/202/1/3/"));
        assertTrue(playing(player));

        // tv_more_info opens the intro in a dialog, which getLatestDialog picks up as the newest
        // one.
        detail.findViewById(R.id.tv_more_info).performClick();
        app.run(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("三个年轻人在大城市里打拼的故事。"));
    }

    /** Access gate (checkAccessAndPlay, D9/D10): a VIP film shows the VIP layer to a signed-in non-VIP user and never plays. */
    @Test
    public void vipFilmShowsAccessLayerToNonVipUser() throws Exception {
        server();
        AppRunner app = new AppRunner();
        // demo signs in without VIP, so the film below meets the VIP gate.
        login(app, "demo", "demo123");
        // Film 201 is the VIP film; open returns as soon as the payment layer is shown.
        MovieDetailActivity detail = open(app, 201);

        assertEquals(View.VISIBLE, detail.paymentLayout.getVisibility());
        assertEquals(View.GONE, detail.videoPlayer.getVisibility());
        assertEquals("VIP 专享影片", detail.tvPaymentTitle.getText().toString());
        // The app's own gate (VipState), not only the server's refusal of the play URL.
        assertEquals("开通 VIP 会员后即可观看", detail.tvPaymentDesc.getText().toString());
        assertEquals("开通VIP", detail.tvPaymentOpenVip.getText().toString());
        // A null URL shows the player was never given a stream, not merely hidden.
        assertNull(detail.videoPlayer.getUrl());

        // Another episode stays locked; the silent membership refresh keeps the user signed in.
        episodeButton(detail, "02").performClick();
        // Two seconds let any refresh the episode tap starts complete before the checks.
        app.run(2000);
        assertEquals(View.VISIBLE, detail.paymentLayout.getVisibility());
        assertNull(detail.videoPlayer.getUrl());
        // user_id still 1 shows the demo user is still signed in after the refresh.
        assertEquals(1, detail.getSharedPreferences("user_info", 0).getInt("user_id", 0));
    }

    /** VIP bought from the balance on the access layer opens the gate: the film plays, at the VIP clarity the server grants. */
    @Test
    public void vipFilmPlaysOnceVipIsBought() throws Exception {
        server();
        AppRunner app = new AppRunner();
        login(app, "demo", "demo123");
        // Tops up 15 before opening the film; the purchase below draws on this balance.
        topUp(app, 15);
        MovieDetailActivity detail = open(app, 201);
        assertEquals(View.VISIBLE, detail.paymentLayout.getVisibility());

        detail.btnPaymentOpenVip.performClick();
        app.run(1500);
        // The open-VIP button shows a purchase dialog; its purchase button then shows a
        // confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.purchase_vip_btn).performClick();
        app.run(200);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        CustomGSYVideoPlayer player = detail.videoPlayer;
        // Up to 10 s for the purchase to finish and playback to start.
        until(app, () -> playing(player), 10000);
        assertEquals(View.GONE, detail.paymentLayout.getVisibility());
        assertTrue(String.valueOf(player.getUrl()), String.valueOf(player.getUrl()).contains("/media/201/1/1/1080"));
        assertTrue(playing(player));
    }

    /** Interaction bar I5/I6 and I2: comments load on the 讨论 tab, a signed-in user posts one, and toggles favourite. */
    @Test
    public void signedInUserReadsAndPostsCommentsAndTogglesFavourite() throws Exception {
        server();
        AppRunner app = new AppRunner();
        login(app, "demo", "demo123");
        // Film 101 is opened by the signed-in user so comments and favourites are sent as that
        // user.
        MovieDetailActivity detail = open(app, 101);

        TabLayout tabs = detail.findViewById(R.id.detail_tabs);
        // Tab index 1 is the discussion tab; selecting it loads the comments into rvReview.
        tabs.getTabAt(1).select();
        View review = detail.findViewById(R.id.rvReview);
        until(app, () -> texts(review).contains("结尾有点仓促。"), 5000);
        assertTrue(texts(review).toString(), texts(review).contains("结尾有点仓促。"));

        ((EditText) detail.findViewById(R.id.etInput)).setText("  第二遍看还是很震撼  ");
        // The text sent has spaces around it; the checks below expect the trimmed text in the list
        // and on the server.
        detail.findViewById(R.id.btnSend).performClick();
        until(app, () -> texts(review).contains("第二遍看还是很震撼"), 5000);
        assertTrue(texts(review).toString(), texts(review).contains("第二遍看还是很震撼"));
        // The input is emptied after a successful post.
        assertEquals("", ((EditText) detail.findViewById(R.id.etInput)).getText().toString());
        String author = null;
        // The server's comment list confirms the post reached it and shows which author it was
        // stored under.
        for (JsonElement c : serverGet("/app/v1/movie/101/comments").getAsJsonObject().getAsJsonArray("comments")) {
            JsonObject o = c.getAsJsonObject();
            if (o.get("content").getAsString().equals("第二遍看还是很震撼")) author = o.get("author").getAsString();
        }
        // 演示用户 is the display name of the demo account.
        assertEquals("演示用户", author);

        TextView favCount = detail.findViewById(R.id.tvFavoriteCount);
        detail.findViewById(R.id.layoutFavorite).performClick();
        // The favourite toggle is followed through its toast, which names the new state.
        until(app, () -> "已收藏".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // With one favourite the count text shows 1.
        assertEquals("1", favCount.getText().toString());
        assertEquals(1, serverFavourites(101));

        detail.findViewById(R.id.layoutFavorite).performClick();
        until(app, () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Back at zero the count view shows the label 收藏 instead of 0.
        assertEquals("收藏", favCount.getText().toString());
        // The server count follows both taps, going 1 then 0.
        assertEquals(0, serverFavourites(101));
    }

    /** The clarity menu switches the playing URL; a VIP clarity is refused to a guest. */
    @Test
    public void clarityMenuSwitchesQualityButRefusesVipClarityToGuest() throws Exception {
        server();
        AppRunner app = new AppRunner();
        // Opened as a guest, with no login.
        MovieDetailActivity detail = open(app, 203);
        CustomGSYVideoPlayer player = detail.videoPlayer;
        // The default clarity here is 720, served as an m3u8 stream.
        assertTrue(player.getUrl(), player.getUrl().endsWith("/720.m3u8"));
        TextView clarity = player.findViewById(R.id.clarity_btn);
        assertEquals("720P", clarity.getText().toString());

        clarity.performClick();
        app.run(300);
        // Picking 1080 as a guest is refused before any switch happens.
        clarityRow(detail, "1080").performClick();
        app.run(300);
        assertEquals("该清晰度需要VIP会员，请先登录并开通VIP", ShadowToast.getTextOfLatestToast());
        // The URL keeps its 720 ending, so the refused clarity did not reach the player.
        assertTrue(player.getUrl(), player.getUrl().endsWith("/720.m3u8"));

        clarity.performClick();
        app.run(300);
        clarityRow(detail, "480").performClick();
        // The 480 clarity is an mp4 file; waits up to 5 s for the new URL and playback.
        until(app, () -> player.getUrl().endsWith("/480.mp4") && playing(player), 5000);
        assertTrue(player.getUrl(), player.getUrl().endsWith("/480.mp4"));
        assertTrue(playing(player));
        // The clarity button's label follows the switch.
        assertEquals("480P", clarity.getText().toString());
    }

    /** The episode's danmaku load onto the player; one sent from the fullscreen input shows and reaches the server. */
    @Test
    public void danmakuLoadAndSendFromFullscreen() throws Exception {
        server();
        AppRunner app = new AppRunner();
        MovieDetailActivity detail = open(app, 101);
        CustomGSYVideoPlayer player = detail.videoPlayer;
        // Waits for the episode's danmaku to load into the player's controller.
        until(app, () -> danmakuTexts(player).contains("开场好燃"), 5000);
        assertTrue(danmakuTexts(player).toString(), danmakuTexts(player).contains("开场好燃"));

        player.getFullscreenButton().performClick();
        app.run(500);
        // Fullscreen uses a separate player instance, which playerController returns as the active
        // player; later calls go to it.
        CustomGSYVideoPlayer full = detail.playerController.getActivePlayer();
        assertTrue(full.isIfCurrentIsFullscreen());
        // The input hint opens the danmaku input as a dialog.
        full.findViewById(R.id.danmaku_input_hint).performClick();
        app.run(500);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.danmakuInputEdit)).setText("好看");
        input.findViewById(R.id.danmakuInputSend).performClick();
        until(app, () -> "弹幕发送成功".equals(ShadowToast.getTextOfLatestToast()), 5000);

        assertEquals("弹幕发送成功", ShadowToast.getTextOfLatestToast());
        // The sent danmaku is checked on the fullscreen player, where it was sent.
        assertTrue(danmakuTexts(full).toString(), danmakuTexts(full).contains("好看"));
        boolean recorded = false;
        // The server's list at /danmaku/101.1 is read as a JSON array and searched for the sent
        // text.
        for (JsonElement d : serverGet("/danmaku/101.1").getAsJsonArray()) {
            if (d.getAsJsonObject().get("text").getAsString().equals("好看")) recorded = true;
        }
        assertTrue("server did not record the danmaku", recorded);
    }

    /** A priced film that is not VIP: refused by the app's gate until bought from the balance. */
    @Test
    public void pricedFilmIsRefusedUntilBought() throws Exception {
        server();
        AppRunner app = new AppRunner();
        login(app, "demo", "demo123");
        // Tops up 10 so the balance covers the price of 6 shown below.
        topUp(app, 10);
        MovieDetailActivity detail = open(app, 104);
        assertEquals(View.VISIBLE, detail.paymentLayout.getVisibility());
        assertEquals("该视频需要付费观看", detail.tvPaymentTitle.getText().toString());
        // The price text is just the number, here 6.
        assertEquals("6", detail.tvPaymentPrice.getText().toString());
        assertEquals(View.VISIBLE, detail.btnPaymentBuyNow.getVisibility());
        detail.btnPaymentBuyNow.performClick();
        // Buying draws from the balance and starts playback; up to 10 s are allowed.
        until(app, () -> playing(detail.videoPlayer), 10000);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.paymentLayout.getVisibility());
        assertTrue(detail.videoPlayer.getUrl(), detail.videoPlayer.getUrl().contains("/media/104/1/1/"));
    }

    /** D16: a signed-in user's progress reaches the server; reopened (local history gone, as on another device) it resumes at episode 3. */
    @Test
    public void watchProgressResumesOnReopen() throws Exception {
        server();
        AppRunner app = new AppRunner();
        login(app, "demo", "demo123");
        MovieDetailActivity first = open(app, 202);
        // The signed-in user moves to episode 3 so the saved progress names an episode other than
        // the first.
        episodeButton(first, "03").performClick();
        until(app, () -> first.videoPlayer.getUrl().contains("/media/202/1/3/") && playing(first.videoPlayer), 8000);
        // 12 s of playback gives a position of at least 12000 ms to save.
        app.run(12000);
        // play_btn pauses the player, which gives the app a point at which to record progress.
        first.videoPlayer.findViewById(R.id.play_btn).performClick();
        app.run(1000);
        // Clearing the watch_history preferences removes the local copy, so the reopen can only
        // resume from what the server holds.
        RuntimeEnvironment.getApplication().getSharedPreferences("watch_history", 0).edit().clear().commit();

        MovieDetailActivity again = open(app, 202);
        CustomGSYVideoPlayer player = again.videoPlayer;
        // Waits for the player to reach the saved position, not just to start.
        until(app, () -> player.getCurrentPositionWhenPlaying() >= 12000, 5000);
        assertTrue(player.getUrl(), player.getUrl().contains("/media/202/1/3/"));
        // Position at or past 12000 ms means playback resumed instead of starting over.
        assertTrue(String.valueOf(player.getCurrentPositionWhenPlaying()), player.getCurrentPositionWhenPlaying() >= 12000);
    }

    /** A refused episode gets no watch record: the pause of the access layer records the episode still playing. */
    @Test
    public void refusedEpisodeLeavesNoWatchRecord() throws Exception {
        server();
        AppRunner app = new AppRunner();
        login(app, "demo", "demo123");
        MovieDetailActivity detail = open(app, 303);
        // Episode 02 of film 303 plays, while 03 is refused.
        episodeButton(detail, "02").performClick();
        until(app, () -> detail.videoPlayer.getUrl().contains("/media/303/1/2/") && playing(detail.videoPlayer), 8000);
        // Four seconds of playback on episode 02 before the refused tap.
        app.run(4000);
        episodeButton(detail, "03").performClick();
        app.run(2000);
        // The refused episode shows the payment layer.
        assertEquals(View.VISIBLE, detail.paymentLayout.getVisibility());
        List<Integer> recorded = new ArrayList<>();
        for (WatchHistory h : new WatchHistoryManager(detail).getHistoryList()) recorded.add(h.getEpisodeIndex());
        // Episode indexes here count from zero: 1 is episode 02, which was played, and 2 is
        // episode 03, which was refused.
        assertTrue(recorded.toString(), recorded.contains(1) && !recorded.contains(2));
    }

    /** With the media host gone, a user's clarity switch falls back, steps down once and ends in 播放错误. */
    @Test
    public void failingMediaHostEndsInPlayError() throws Exception {
        server();
        AppRunner app = new AppRunner();
        MovieDetailActivity detail = open(app, 203);
        String base = StubServer.baseUrl();
        // Stops the server after the film is playing, so only the clarity switch meets the missing
        // host.
        StubServer.stop();
        try {
            detail.videoPlayer.findViewById(R.id.clarity_btn).performClick();
            app.run(300);
            clarityRow(detail, "480").performClick();
            // Waits for the 播放错误 toast, then runs 2 s more so any further retries would show.
            until(app, () -> "播放错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
            app.run(2000);
            assertEquals("播放错误", ShadowToast.getTextOfLatestToast());
            // Fewer than 6 toasts means the fallbacks stop instead of retrying without end.
            assertTrue(String.valueOf(ShadowToast.shownToastCount()), ShadowToast.shownToastCount() < 6);
        } finally {
            // Restarts on the same port so later tests, and the base URL the app keeps, still
            // reach the server.
            StubServer.start(Integer.parseInt(base.substring(base.lastIndexOf(':') + 1)));
        }
    }

    /** I7: liking a comment sends a like: the row and the server count go up by one. */
    @Test
    public void commentLikeReachesServer() throws Exception {
        server();
        AppRunner app = new AppRunner();
        login(app, "demo", "demo123");
        // The like is sent as the signed-in demo user.
        MovieDetailActivity detail = open(app, 101);
        ((TabLayout) detail.findViewById(R.id.detail_tabs)).getTabAt(1).select();
        RecyclerView review = detail.findViewById(R.id.rvReview);
        until(app, () -> texts(review).contains("结尾有点仓促。"), 5000);
        View row = null;
        for (int i = 0; i < review.getChildCount(); i++) {
            // Picks the row holding 结尾有点仓促。; if none matches, row stays null and the next line
            // fails.
            if (texts(review.getChildAt(i)).contains("结尾有点仓促。")) row = review.getChildAt(i);
        }
        TextView likes = row.findViewById(R.id.likeCount);
        // That comment starts with 3 likes.
        assertEquals("3", likes.getText().toString());
        likes.performClick();
        app.run(2000);

        int count = -1;
        for (JsonElement c : serverGet("/app/v1/movie/101/comments").getAsJsonObject().getAsJsonArray("comments")) {
            JsonObject o = c.getAsJsonObject();
            if (o.get("content").getAsString().equals("结尾有点仓促。")) count = o.get("like_count").getAsInt();
        }
        // The server's like_count for the same comment is 3 + 1 = 4.
        assertEquals(4, count);
        // The row now shows 4, so the screen follows the server.
        assertTrue(texts(review).toString(), texts(review).contains("4"));
    }

    /** With the server unreachable a sent danmaku is reported as failed and not shown. */
    @Test
    public void danmakuSendFailureIsReported() throws Exception {
        server();
        AppRunner app = new AppRunner();
        MovieDetailActivity detail = open(app, 101);
        // The input is reached from fullscreen, as in danmakuLoadAndSendFromFullscreen.
        detail.videoPlayer.getFullscreenButton().performClick();
        app.run(500);
        CustomGSYVideoPlayer full = detail.playerController.getActivePlayer();
        full.findViewById(R.id.danmaku_input_hint).performClick();
        app.run(500);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.danmakuInputEdit)).setText("好看");
        String base = StubServer.baseUrl();
        // The server is stopped only after the input dialog is open, so only the send meets the
        // failure.
        StubServer.stop();
        input.findViewById(R.id.danmakuInputSend).performClick();
        // Waits up to 30 s of app time for any toast, since the failure is reported by one.
        until(app, () -> ShadowToast.getTextOfLatestToast() != null, 30000);
        // Restarts right after the wait, before the assertions, so a failing assertion does not
        // leave the server down.
        StubServer.start(Integer.parseInt(base.substring(base.lastIndexOf(':') + 1)));

        assertEquals("连接服务器失败，请检查网络连接", ShadowToast.getTextOfLatestToast());
        // The failed danmaku is not added to the fullscreen player's items.
        assertFalse(danmakuTexts(full).contains("好看"));
    }

    /** I4: the rating sheet shows the chosen stars as a score out of 10; the submitted rating shows on the bar. */
    @Test
    public void ratingSheetShowsScoreAndSubmits() throws Exception {
        server();
        AppRunner app = new AppRunner();
        login(app, "demo", "demo123");
        MovieDetailActivity detail = open(app, 101);
        // layoutShare opens the rating sheet as a dialog.
        detail.findViewById(R.id.layoutShare).performClick();
        app.run(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((android.widget.RatingBar) sheet.findViewById(R.id.ratingSheetBar)).setRating(3.5f);
        // 3.5 stars out of five shows as a score out of 10: 3.5 × 2 = 7.
        assertEquals("7 分", ((TextView) sheet.findViewById(R.id.ratingSheetScoreValue)).getText().toString());
        sheet.findViewById(R.id.ratingSheetSubmit).performClick();
        TextView label = detail.findViewById(R.id.tvRatingCount);
        // After submitting, the bar label reads 已评 with the score, here 7.
        until(app, () -> "已评 7".equals(label.getText().toString()), 5000);
        assertEquals("已评 7", label.getText().toString());
    }

    /** Episode picker (the remark "全10集"): a chosen episode plays, the picker closes, the player's title names the episode. */
    @Test
    public void episodePickerPlaysChosenEpisodeAndCloses() throws Exception {
        server();
        AppRunner app = new AppRunner();
        MovieDetailActivity detail = open(app, 202);
        // tv_update_info is the view showing the episode remark; tapping it opens the picker
        // dialog.
        detail.findViewById(R.id.tv_update_info).performClick();
        app.run(500);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView grid = picker.findViewById(R.id.recycler_view_episodes);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Cells are matched by their text, here 5, among the cells laid out.
            if (texts(grid.getChildAt(i)).contains("5")) grid.getChildAt(i).performClick();
        }
        CustomGSYVideoPlayer player = detail.videoPlayer;
        until(app, () -> player.getUrl().contains("/media/202/1/5/") && playing(player), 8000);
        assertTrue(player.getUrl(), player.getUrl().contains("/media/202/1/5/"));
        // The picker closes once an episode is chosen.
        assertFalse(picker.isShowing());
        // The player title joins the film title and the episode, as in 都市回声 第5集.
        assertEquals("都市回声 第5集", ((TextView) player.findViewById(R.id.title)).getText().toString());
    }

    /** Lines: the line button opens the line picker; the other line plays its first episode. */
    @Test
    public void lineSwitchPlaysTheOtherLine() throws Exception {
        server();
        AppRunner app = new AppRunner();
        MovieDetailActivity detail = open(app, 101);
        ViewGroup lineButtons = detail.findViewById(R.id.source_button_container);
        // The first line button opens the line picker dialog.
        lineButtons.getChildAt(0).performClick();
        app.run(300);
        RecyclerView lines = ShadowDialog.getLatestDialog().findViewById(R.id.source_recycler_view);
        for (int i = 0; i < lines.getChildCount(); i++) {
            if (texts(lines.getChildAt(i)).contains("备用线路")) lines.getChildAt(i).performClick();
        }
        CustomGSYVideoPlayer player = detail.videoPlayer;
        until(app, () -> player.getUrl().contains("/media/101/2/1/") && playing(player), 8000);
        assertTrue(player.getUrl(), player.getUrl().contains("/media/101/2/1/"));
        // After the switch the container shows only the chosen line's name.
        assertEquals("[备用线路]", texts(lineButtons).toString());
    }

    /** The preroll ad shows before the episode; its skip label is disabled for playDuration, then skips to the episode. */
    @Test
    public void prerollAdSkipsToEpisode() throws Exception {
        server();
        AppRunner app = new AppRunner();
        // Started directly instead of through open(), since the ad keeps the player from playing
        // and open would wait for it.
        MovieDetailActivity detail = (MovieDetailActivity) app.start(
                new Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity.class).putExtra("movie_id", 204));
        // skipCountdown is set once the preroll ad's overlay is up.
        until(app, () -> detail.playerController.skipCountdown != null, 8000);
        TextView skip = detail.playerController.skipCountdown;
        // The skip label starts disabled, and no episode URL is set while the ad shows.
        assertFalse(skip.getText().toString(), skip.isEnabled());
        assertNull(detail.videoPlayer.getUrl());
        // Once enabled the label reads 跳过广告 2.
        until(app, skip::isEnabled, 5000);
        assertEquals("跳过广告 2", skip.getText().toString());
        skip.performClick();
        until(app, () -> playing(detail.videoPlayer), 5000);
        assertNull(detail.playerController.overlayView);
        assertTrue(detail.videoPlayer.getUrl(), detail.videoPlayer.getUrl().contains("/media/204/1/1/"));
    }

    /** Cast to the stand-in TV, pause it, the finished episode moves on to the next on the TV, exit plays locally again. */
    @Test
    public void castPlaysOnTvAndReturnsToLocal() throws Exception {
        server();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        org.robolectric.Shadows.shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Unlike online(), the active network here also reports a Wi-Fi transport before the film
        // is opened.
        org.robolectric.Shadows.shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        org.robolectric.Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        AppRunner app = new AppRunner();
        MovieDetailActivity detail = open(app, 204);
        CustomGSYVideoPlayer player = detail.videoPlayer;
        player.findViewById(R.id.tv_btn).performClick();
        app.run(1500);
        RecyclerView devices = ShadowDialog.getLatestDialog().findViewById(R.id.rv_devices);
        assertEquals("[客厅电视, 127.0.0.1]", texts(devices).toString());
        // Before connecting, the device row shows no checkmark.
        assertEquals(View.GONE, ((DeviceViewHolder) devices.findViewHolderForAdapterPosition(0)).getCheckmark().getVisibility());
        devices.getChildAt(0).performClick();
        DlnaCastManager cast = detail.playerController.castManager;
        // Tapping the device starts casting; up to 8 s for the cast manager to report PLAYING.
        until(app, () -> cast.getCastState() == CastState.PLAYING, 8000);
        DeviceViewHolder connected = (DeviceViewHolder) devices.findViewHolderForAdapterPosition(0);
        View row = connected.getSelectionBackground();
        // The connected row uses bg_device_connected as its background and shows the checkmark.
        assertEquals(R.drawable.bg_device_connected, org.robolectric.Shadows.shadowOf(row.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, connected.getCheckmark().getVisibility());
        assertTrue(texts(player).toString(), texts(player).contains("正在投屏播放"));
        // While casting the local player shows 正在投屏播放 and does not play itself.
        assertFalse(playing(player));

        // The cast play/pause button toggles the TV between PAUSED and PLAYING.
        player.findViewById(R.id.cast_btn_play_pause).performClick();
        until(app, () -> cast.getCastState() == CastState.PAUSED, 5000);
        assertTrue(texts(player).toString(), texts(player).contains("已暂停"));
        player.findViewById(R.id.cast_btn_play_pause).performClick();
        until(app, () -> cast.getCastState() == CastState.PLAYING, 5000);

        // seekTo moves the TV's playback; the wait allows up to 12 s for the controller to move on
        // to episode 2 while still casting.
        cast.seekTo(58000);
        until(app, () -> detail.playerController.currentUrl.contains("/media/204/1/2/") && cast.getCastState() == CastState.PLAYING, 12000);
        assertTrue(detail.playerController.currentUrl, detail.playerController.currentUrl.contains("/media/204/1/2/"));
        assertTrue(detail.playerController.casting);

        // Exiting the cast stops casting and restarts playback locally on the episode the TV had
        // reached.
        player.findViewById(R.id.cast_btn_exit).performClick();
        until(app, () -> playing(player), 5000);
        assertFalse(detail.playerController.casting);
        assertTrue(player.getUrl(), player.getUrl().contains("/media/204/1/2/"));
    }

    /** I4: a rating is deleted from the sheet's 删除评分: the bar shows 评分 again. */
    @Test
    public void ratingIsClearedFromSheet() throws Exception {
        server();
        AppRunner app = new AppRunner();
        login(app, "demo", "demo123");
        MovieDetailActivity detail = open(app, 101);
        TextView label = detail.findViewById(R.id.tvRatingCount);
        detail.findViewById(R.id.layoutShare).performClick();
        app.run(300);
        // Submitting without touching the stars sends the sheet's starting rating, which the bar
        // shows as 已评 8.
        ShadowDialog.getLatestDialog().findViewById(R.id.ratingSheetSubmit).performClick();
        until(app, () -> "已评 8".equals(label.getText().toString()), 5000);
        detail.findViewById(R.id.layoutShare).performClick();
        app.run(300);
        // ratingSheetClear deletes the rating; the bar returns to the plain 评分 label.
        ShadowDialog.getLatestDialog().findViewById(R.id.ratingSheetClear).performClick();
        until(app, () -> "评分".equals(label.getText().toString()), 5000);
        assertEquals("评分", label.getText().toString());
        // The toast confirms the deletion.
        assertEquals("已删除评分", ShadowToast.getTextOfLatestToast());
    }

    /** The speed menu sets 1.5x; in fullscreen the episode selector plays the chosen episode at that speed. */
    @Test
    public void speedAndFullscreenEpisodeSelector() throws Exception {
        server();
        AppRunner app = new AppRunner();
        MovieDetailActivity detail = open(app, 202);
        detail.videoPlayer.findViewById(R.id.speed_btn).performClick();
        app.run(300);
        // This option in the speed popup sets 1.5x, checked on the player right after.
        detail.playerController.speedPopup.getContentView().findViewById(R.id.speed_options_container_save).performClick();
        assertEquals(1.5f, detail.videoPlayer.getSpeed(), 0f);

        detail.videoPlayer.getFullscreenButton().performClick();
        app.run(500);
        CustomGSYVideoPlayer full = detail.playerController.getActivePlayer();
        // The fullscreen player takes over the speed and its button shows 1.5x.
        assertEquals("1.5x", ((TextView) full.findViewById(R.id.speed_btn)).getText().toString());
        // episode_btn in fullscreen opens the episode selector dialog.
        full.findViewById(R.id.episode_btn).performClick();
        app.run(500);
        Dialog selector = ShadowDialog.getLatestDialog();
        androidx.viewpager2.widget.ViewPager2 pages = selector.findViewById(R.id.view_pager);
        // ViewPager2's first child is its internal RecyclerView; that list's first child is taken
        // as the first page's grid of episode cells.
        RecyclerView cells = (RecyclerView) ((RecyclerView) pages.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < cells.getChildCount(); i++) {
            // Cells are matched by their text, here 第4集.
            if (texts(cells.getChildAt(i)).contains("第4集")) cells.getChildAt(i).performClick();
        }
        // full is the active player, so the episode-4 URL and playing are checked on it.
        until(app, () -> String.valueOf(full.getUrl()).contains("/media/202/1/4/") && playing(full), 8000);
        assertFalse(selector.isShowing());
        assertTrue(full.getUrl(), full.getUrl().contains("/media/202/1/4/"));
        // The new episode keeps the 1.5x speed.
        assertEquals(1.5f, full.getSpeed(), 0f);
    }
}
