/*
 * Launches the app from its launcher activity and checks which screen it settles on. A new install
 * or any failure lands on Register, and a saved mobile and password the backend accepts land on
 * Home. The settings fetched at start are checked to end up in SharedPref. The failure test runs
 * three cases in a row: no network, a rejected password, and a settings reply without deposit_msg.
 */
package com.selnolix.androiid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;

import com.selnolix.androiid.Retrofit.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The Robolectric application, used both for SharedPref reads and writes and for the
     * connectivity shadow.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void backend() throws Exception {
        AppHost.backend();
    }

    @Test
    public void freshInstallLeadsToRegister() throws Exception {
        assertEquals(Register.class, AppHost.launch().getClass());
        // Splash keeps out of the back stack, so back on the first screen leaves the app.
        assertEquals(ActivityInfo.FLAG_NO_HISTORY, app.getPackageManager()
                .getActivityInfo(new ComponentName(app, Splash.class), 0).flags & ActivityInfo.FLAG_NO_HISTORY);
        // Seven settings saved at start are joined with spaces so one assertion checks them all.
        assertEquals("919876543210 merchant@upi 300 500 upi Withdraw requests are paid 10 AM - 6 PM Add Fund",
                String.join(" ", SharedPref.getSupportNum(app), SharedPref.getUpiId(app), SharedPref.getMinimumDeposit(app),
                        SharedPref.getMinimumWithdraw(app), SharedPref.getAppVersion(app), SharedPref.getWithdrawTiming(app),
                        SharedPref.getDepositMessage(app)));
    }

    @Test
    public void savedLoginLeadsToHome() {
        // A mobile and password saved as Login saves them make the start log in and open Home.
        SharedPref.setMobile(RuntimeEnvironment.getApplication(), "9999999999");
        SharedPref.setPassword(RuntimeEnvironment.getApplication(), "demo");
        assertEquals(Home.class, AppHost.launch().getClass());
    }

    @Test
    public void offlineOrAnyErrorLeadsToRegisterWithAMessage() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Empty network capabilities on the active network make the start show the internet toast
        // and go to Register.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        assertEquals(Register.class, AppHost.launch().getClass());
        assertEquals("Please Check Your Internet", ShadowToast.getTextOfLatestToast());

        // The second case starts from AppHost.backend() again. The saved password "changed" is
        // refused, the start shows the generic error, and the player key stays empty.
        AppHost.backend();
        SharedPref.setMobile(app, "9999999999");
        SharedPref.setPassword(app, "changed");
        assertEquals(Register.class, AppHost.launch().getClass());
        assertEquals("An error occurred. Please try again.", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPref.getPlayerKey(app));

        // The toast is reset so the last assertion can only pass on a toast raised after this
        // point.
        ShadowToast.reset();
        SharedPref.setMobile(app, "");
        // keepData and putBackData bracket the settings edit, and the finally puts the data back
        // even when the launch assertion fails.
        HomeTest.keepData();
        AppHost.edit(json -> json.getAsJsonObject("settings").remove("deposit_msg"));
        try {
            assertEquals(Register.class, AppHost.launch().getClass());
        } finally {
            HomeTest.putBackData();
        }
        assertEquals("An error occurred. Please try again.", ShadowToast.getTextOfLatestToast());
    }
}
