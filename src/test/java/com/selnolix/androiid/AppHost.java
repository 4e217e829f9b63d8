package com.selnolix.androiid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;

/**
 * The host's part under Robolectric: the backend replacement on this machine (started once, on a
 * free port, with the app's base-URL and media-host settings pointed at it), a network, and the screens the app
 * starts, run as the device would run them. Tests and the start command share it.
 */
public final class AppHost {
    private static BackendServer server;
    private static Path data;
    private static Activity current;

    /** Starts the backend on a free port with a copy of the given data file; later calls keep the first. */
    public static synchronized void backend(Path dataFile, boolean copy) throws IOException {
        awayFromMidnight();
        if (server == null) {
            data = dataFile;
            if (copy) {
                data = Files.createTempFile("backend-data", ".json");
                Files.copy(dataFile, data, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
            server = BackendServer.start(0, data);
            System.setProperty("backend.url", "http://127.0.0.1:" + server.port() + "/");
            System.setProperty("media.url", System.getProperty("backend.url"));
        }
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /**
     * Tests build markets a few minutes around now, within one day; near midnight no such window
     * exists, so a test that starts then waits for the day's first quarter hour to pass.
     */
    private static void awayFromMidnight() {
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        if (now.toLocalTime().isAfter(java.time.LocalTime.of(23, 44)) || now.toLocalTime().isBefore(java.time.LocalTime.of(0, 15))) {
            java.time.LocalDateTime until = now.toLocalDate().atTime(0, 15);
            pause(Duration.between(now, until.isAfter(now) ? until : until.plusDays(1)).toMillis());
        }
    }

    /** The test backend: a copy of stubs/backend-data.json. */
    public static void backend() throws IOException {
        backend(Paths.get("stubs/backend-data.json"), true);
    }

    /** Edits the backend's data file, as its operator would. */
    public static void edit(Consumer<JsonObject> change) throws IOException {
        JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(data), StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(json);
        Files.write(data, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Starts the manifest's launcher activity and follows the screens the app opens until it rests. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(context, info.activityInfo.name);
        return follow(start(main));
    }

    /** Creates, starts and resumes the activity that the intent names, as the system would. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, intent).setup().get();
            return current;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper, at the pace of the wall clock, while the app's own code works and opens
     * screens; returns the screen it rests on.
     */
    public static Activity follow(Activity activity) {
        current = activity;
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 20000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                start(next);
                quietSince = System.currentTimeMillis();
            } else {
                pause(20);
            }
        }
        return current;
    }

    /** Runs the main looper until the condition holds (the backend answers on its own threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            pause(20);
        }
    }

    /** The visible texts of the screen, one a line. */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Writes a PNG of the activity's window. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
