package com.talvoza.mymovie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import app.support.DataCacheManager;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.support.AppForegroundTracker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.StubServer;

/** Runs the app as Android would: from the launcher activity, following the activities it starts. */
public final class AppRunner {
    public Activity current;

    /**
     * Runs androidx.startup's initializers (Robolectric creates no content provider itself). The
     * library also keeps one AndroidViewModelFactory per process, holding the first Application;
     * Robolectric makes a new Application per test, so the cached factory is dropped here; so are
     * the app's user cache (DataCacheManager) and watch history store (WatchHistoryManager), which
     * would carry one test's user and preferences into the next. Likewise androidx.startup keeps the
     * AppInitializer that ran them once, the process lifecycle still counts the last test's
     * activities as started, and the foreground tracker holds the last Application and its reported
     * launch: they start over, as in a new process.
     */
    public static void initializers() throws ReflectiveOperationException {
        set(AppInitializer.class, null, "sInstance", null);
        Object process = ProcessLifecycleOwner.get();
        for (String counter : new String[] {"startedCounter", "resumedCounter"}) set(ProcessLifecycleOwner.class, process, counter, 0);
        for (String sent : new String[] {"pauseSent", "stopSent"}) set(ProcessLifecycleOwner.class, process, sent, true);
        AppForegroundTracker.INSTANCE.setApp((MyApplication) RuntimeEnvironment.getApplication());
        set(AppForegroundTracker.class, null, "launchReported", false);
        Robolectric.setupContentProvider(InitializationProvider.class, "com.talvoza.mymovie.androidx-startup");
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        factory.setAccessible(true);
        factory.set(null, null);
        DataCacheManager.Companion.setInstance(null);
        app.support.WatchHistoryManager.instance = null;
    }

    private static void set(Class<?> cls, Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** The device is online: the active network offers internet (the screens check before loading). */
    public static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Starts the stand-in server on this machine first: the app's base URL points at it. */
    public Activity launch() throws Exception {
        if (StubServer.baseUrl() == null) StubServer.start(0);
        initializers();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    public Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        current = Robolectric.buildActivity(cls, intent).setup().get();
        return current;
    }

    /** Lets the app run for the given time: the main looper's clock advances, background threads run. */
    public Activity run(long millis) throws Exception {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) start(next);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return current;
    }

    public static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    public static void screenshot(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
