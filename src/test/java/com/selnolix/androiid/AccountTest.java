/*
 * Drives the account screens against the local backend that AppHost starts from a copy of the stub
 * data file. Each test opens a screen with AppHost.start, fills its fields and clicks. It then
 * follows the screens the app opens, or waits for the server's answer, before checking the
 * resulting screen, the toasts and the values SharedPref holds. HomeTest.keepData runs after the
 * backend is up and HomeTest.putBackData runs after every test. The Home, menu and Profile steps
 * reuse helpers from HomeTest.
 */
package com.selnolix.androiid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;

import com.selnolix.androiid.Retrofit.SharedPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Random;

/** Register, Login, Logout and Profile, from the screen each starts on. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The Robolectric application context, used to build intents and to read back what the screens
     * saved through SharedPref.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void backend() throws Exception {
        // The server starts only on the first call and later tests reuse it; each call also marks
        // the active network as having internet capability.
        AppHost.backend();
        HomeTest.keepData();
    }

    @After
    public void restoreData() throws Exception {
        HomeTest.putBackData();
    }

    private static String newMobile() {
        // The mobile is "7" followed by a random number zero-padded to nine digits, so nextInt
        // returning 42 gives "7000000042". The number changes on each call, so a repeat
        // registration is unlikely to hit a number already in the backend data.
        return "7" + String.format("%09d", new Random().nextInt(1_000_000_000));
    }

    /** Fills and sends the form with no view focused, as after the user closed the keyboard. */
    private Register register(String name, String mobile, String password) {
        Register screen = (Register) AppHost.start(new Intent(app, Register.class));
        screen.nameInput.setText(name);
        screen.mobileInput.setText(mobile);
        screen.passwordInput.setText(password);
        screen.registerButton.performClick();
        // The screen is returned without running the looper, so callers either follow it or wait
        // for the server's answer.
        return screen;
    }

    /** Fills and sends the form with no view focused, as after the user closed the keyboard. */
    private Login login(String mobile, String password) {
        Login screen = (Login) AppHost.start(new Intent(app, Login.class));
        screen.mobileField.setText(mobile);
        screen.passwordField.setText(password);
        screen.loginButton.performClick();
        return screen;
    }

    /** The first view whose text contains this text. */
    static View byText(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // get(0) throws IndexOutOfBoundsException when no view matches, so a missing label fails
        // the test there.
        return found.get(0);
    }

    @Test
    public void registerCreatesTheAccountAndOpensHome() {
        String mobile = newMobile();
        // follow runs the looper until no new screen has opened for 1.5 seconds, so the activity
        // it returns is where registration ended.
        Activity home = AppHost.follow(register("New Player", mobile, "secret"));
        assertEquals(Home.class, home.getClass());
        // The name appears only after the server answers, so it is polled instead of asserted at
        // once.
        AppHost.waitFor(() -> ((Home) home).usernameTextView.getText().toString().equals("New Player"));
        assertEquals(mobile, SharedPref.getMobile(app));
        assertEquals("secret", SharedPref.getPassword(app));
        assertEquals("Login Successful", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerChecksEachFieldAndShowsTheServersRefusal() {
        // Each row holds name, mobile, password and the expected toast. The last row uses the demo
        // player's mobile, the same one the login tests use, so the server answers that it is
        // already registered.
        String[][] cases = {
                {"", "9876543210", "pw", "Please Enter Your Name"},
                {"A", "98765", "pw", "Please Enter Valid Mobile Number"},
                {"A", "98765abcde", "pw", "Please Enter Valid Mobile Number"},
                {"A", "9876543210", "", "Please Enter Password"},
                {"A", "9999999999", "pw", "Mobile number already registered"}};
        for (String[] c : cases) {
            // Resetting first keeps waitFor from matching a toast left over from the previous row.
            ShadowToast.reset();
            Register screen = register(c[0], c[1], c[2]);
            AppHost.waitFor(() -> c[3].equals(ShadowToast.getTextOfLatestToast()));
            // Following the screen shows that a refusal leaves the user on Register.
            assertEquals(Register.class, AppHost.follow(screen).getClass());
        }
    }

    @Test
    public void registerLinksToLoginAndSupport() {
        // The support number is set before the screen starts, and the expected link is built from
        // it.
        SharedPref.setSupportNum(app, "919876543210");
        Register screen = (Register) AppHost.start(new Intent(app, Register.class));
        screen.contactSupportView.performClick();
        // The started intent carries the chat intent in its EXTRA_INTENT extra, so the link is
        // read from there.
        Intent chat = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://wa.me/919876543210/?text=Hello%20Admin", chat.getDataString());
        screen.loginButton.performClick();
        // getNextStartedActivity removes each intent it returns, so this call sees the login click
        // and not the earlier chat.
        assertEquals(Login.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginSavesTheKeyAndOpensHome() {
        Activity home = AppHost.follow(login("9999999999", "demo"));
        assertEquals(Home.class, home.getClass());
        assertEquals("demo-key", SharedPref.getPlayerKey(app));
        assertEquals("9999999999", SharedPref.getMobile(app));
        assertEquals("demo", SharedPref.getPassword(app));
        // The password is saved in preferences, so the manifest's allowBackup flag must be off.
        assertEquals("saved login kept out of backups", 0, app.getApplicationInfo().flags & ApplicationInfo.FLAG_ALLOW_BACKUP);
    }

    @Test
    public void loginChecksFieldsAndShowsTheServersRefusal() {
        for (String mobile : new String[] {"", "12345", "99999x9999"}) {
            // Empty, short and non-numeric mobiles all get the same error, set on the field itself
            // and not shown as a toast.
            assertEquals("Please Enter Valid Mobile Number", login(mobile, "demo").mobileField.getError().toString());
        }
        assertEquals("Please Enter Password", login("9999999999", "").passwordField.getError().toString());
        // These fields pass the local checks, so only the server can refuse the wrong password.
        Login screen = login("9999999999", "wrong");
        AppHost.waitFor(() -> "Invalid mobile number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Login.class, AppHost.follow(screen).getClass());
        // An empty key shows that a refused login stores nothing.
        assertEquals("", SharedPref.getPlayerKey(app));
    }

    @Test
    public void loginLinksToRegisterSupportAndForgotPassword() {
        SharedPref.setSupportNum(app, "919876543210");
        // The saved mobile is appended to both the support message and the forgot-password
        // message.
        SharedPref.setMobile(app, "9999999999");
        Login screen = (Login) AppHost.start(new Intent(app, Login.class));
        screen.registerButton.performClick();
        assertEquals(Register.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.supportText.performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://wa.me/919876543210/?text=Hello%20Admin%20My%20Mobile%20No.%20is%20%3D%209999999999", chat.getDataString());
        byText(screen, "Forgot Password?").performClick();
        chat = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://wa.me/919876543210/?text=Hello%20Admin%20I%20Forgot%20My%20Password%20My%20Mobile%20No.%20is%20%3D%209999999999", chat.getDataString());
    }

    @Test
    public void logoutFromTheSideMenuClearsTheLoginAndOpensLogin() {
        assertEquals(Login.class, HomeTest.menu(HomeTest.home(app), "Logout").getClass());
        // The three values are joined so that a single assertion checks all of them; any value
        // left behind makes the string non-empty.
        assertEquals("", SharedPref.getPlayerKey(app) + SharedPref.getMobile(app) + SharedPref.getPassword(app));
    }

    @Test
    public void profileShowsThePlayerAndCopiesTheUserId() throws Exception {
        // The first stub player's player_id is set before Home opens, so the profile shows a known
        // id.
        AppHost.edit(json -> json.getAsJsonArray("players").get(0).getAsJsonObject().addProperty("player_id", "1001"));
        Profile profile = (Profile) HomeTest.menu(HomeTest.home(app), "Your Profile");
        AppHost.waitFor(() -> profile.nameView.getText().toString().equals("Demo Player"));
        // Balance, mobile, user id and password are joined with spaces so that one assertion
        // compares all four.
        assertEquals("10000 9999999999 1001 demo", profile.balanceTextView.getText() + " " + profile.mobileView.getText()
                + " " + profile.uidView.getText() + " " + profile.passwordView.getText());
        profile.uidView.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Your User Id Copied.", ShadowToast.getTextOfLatestToast());
        // Tapping the title closes the profile screen.
        profile.titleView.performClick();
        assertTrue(profile.isFinishing());
    }
}
