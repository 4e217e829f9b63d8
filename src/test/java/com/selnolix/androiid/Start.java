package com.selnolix.androiid;

import android.app.Activity;

import com.selnolix.androiid.Retrofit.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Paths;

/**
 * The start: the backend replacement with the operator's data file, then the app from its launcher
 * activity; prints the screen it rests on and writes its screenshot.
 * Run it with: mvn -q test -Dtest=Start   (-Dlogin=MOBILE/PASSWORD: as a player who logged in before)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        AppHost.backend(Paths.get(System.getProperty("backend.data", "stubs/backend-data.json")), false);
        String[] login = System.getProperty("login", "").split("/", 2);
        if (login.length == 2) {
            // A player who logged in before: the mobile and password that Login saves.
            SharedPref.setMobile(RuntimeEnvironment.getApplication(), login[0]);
            SharedPref.setPassword(RuntimeEnvironment.getApplication(), login[1]);
        }
        Activity screen = AppHost.launch();
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.print(AppHost.texts(screen.getWindow().getDecorView()));
        System.out.println("== screenshot " + AppHost.screenshot(screen, "start"));
    }
}
