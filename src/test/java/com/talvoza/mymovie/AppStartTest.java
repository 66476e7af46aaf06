/*
 * Boots the app from its launcher activity with AppRunner and checks three things about start-up.
 * The splash screen comes first and MainActivity follows with the home item selected. The splash
 * screen's parseMovieId reads a film id from three link shapes. The launch sends one more report
 * to StubServer, and that report carries the device id.
 */
package com.talvoza.mymovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.info.AppInfo;

import com.talvoza.mymovie.ui.SplashAdActivity;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherReachesHomeWithBottomNavigation() throws Exception {
        AppRunner app = new AppRunner();
        Activity splash = app.launch();
        assertEquals("com.talvoza.mymovie.ui.SplashAdActivity", splash.getClass().getName());
        // Ten seconds of app time is 100 steps of AppRunner.run, which follows the splash screen's
        // hand-over so that current ends as the home activity.
        Activity home = app.run(10000);
        assertTrue(home instanceof MainActivity);
        View nav = home.findViewById(R.id.bottomNavigation);
        assertEquals(View.VISIBLE, nav.getVisibility());
        assertEquals(R.id.nav_home, ((MainActivity) home).binding.bottomNavigation.getSelectedItemId());
    }

    @Test
    public void splashAdLinkNamesTheFilmByPathHostOrQuery() throws Exception {
        SplashAdActivity splash = (SplashAdActivity) new AppRunner().launch();
        assertEquals(Integer.valueOf(7), splash.parseMovieId("movie:///7"));
        assertEquals(Integer.valueOf(7), splash.parseMovieId("movie://7"));
        assertEquals(Integer.valueOf(12), splash.parseMovieId("mymovie://detail?movie_id=12"));
    }

    @Test
    public void launchIsReportedToTheServer() throws Exception {
        AppRunner app = new AppRunner();
        // A server already running from an earlier test may hold reports, so the count is taken
        // before launch and the check is relative; with no server yet, launch starts one and zero
        // is the baseline.
        int before = StubServer.baseUrl() == null ? 0 : StubServer.reportsForTest().size();
        Activity splash = app.launch();
        app.run(3000);
        List<JsonObject> reports = StubServer.reportsForTest();
        assertEquals(before + 1, reports.size());
        // Index before is the first report added after the count was taken, so older reports are
        // never inspected.
        JsonObject launch = reports.get(before);
        assertEquals("launch", launch.get("event").getAsString());
        assertEquals(AppInfo.INSTANCE.getDeviceId(splash), launch.get("device_id").getAsString());
    }
}
