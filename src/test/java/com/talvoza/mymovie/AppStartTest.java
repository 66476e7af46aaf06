package com.talvoza.mymovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherReachesHomeWithBottomNavigation() throws Exception {
        AppRunner app = new AppRunner();
        Activity splash = app.launch();
        assertEquals("com.talvoza.mymovie.ui.SplashAdActivity", splash.getClass().getName());
        Activity home = app.run(10000);
        assertTrue(home instanceof MainActivity);
        View nav = home.findViewById(R.id.bottomNavigation);
        assertEquals(View.VISIBLE, nav.getVisibility());
        assertEquals(R.id.nav_home, ((MainActivity) home).binding.bottomNavigation.getSelectedItemId());
    }
}
