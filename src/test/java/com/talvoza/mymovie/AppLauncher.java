package com.talvoza.mymovie;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start (mvn -q test -Prun): boots the app on an online device from its launcher activity and shows what it displays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        AppRunner app = new AppRunner();
        AppRunner.online();
        app.launch();
        Activity activity = app.run(8000);
        System.out.println("Activity: " + activity.getClass().getName());
        for (String text : AppRunner.visibleTexts(activity.getWindow().getDecorView())) System.out.println("  " + text);
        AppRunner.screenshot(activity, "target/screenshot.png");
        System.out.println("Screenshot: target/screenshot.png");
    }
}
