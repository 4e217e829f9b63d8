/*
 * Exercises the deposit screens AddMeNow and PayStatus and the withdraw screen WithMeNow. Each
 * test logs in a freshly funded player, opens a screen from Home and drives its buttons, dialogs,
 * started intents and history lists. Around each test the settings are reset to UPI mode with 300
 * and 500 minimums and withdrawals on. A system chooser activity is registered so chooser intents
 * resolve. Scenarios are built by editing the backend JSON through AppHost.edit, and
 * AppHost.waitFor holds each check until asynchronous replies reach the views.
 */
package com.selnolix.androiid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selnolix.androiid.Retrofit.SharedPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Counts the players created by login. It is static so every login in the run gets a new
     * mobile, and addFund reuses it in a deposit id.
     */
    private static int players;

    @Before
    public void backend() throws Exception {
        AppHost.backend();
        // An empty change still writes the four default settings.
        settings(s -> { });
        // The platform chooser activity is registered with an ACTION_CHOOSER filter in the default
        // category. This lets chooser intents resolve even after payOnWebsite turns on
        // checkActivities(true).
        IntentFilter chooser = new IntentFilter(Intent.ACTION_CHOOSER);
        chooser.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName system = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(system);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(system, chooser);
    }

    @After
    public void defaultSettings() throws Exception {
        // Writes the defaults again after each test, including withdrawChecks, which turns
        // withdrawals off.
        settings(s -> { });
    }

    /** A player the operator funded, logged in from the app's start; returns Home. */
    static Home login(int balance) throws Exception {
        // The mobile is "70000" plus the counter padded to five digits, so the third player gets
        // 7000000003.
        String mobile = "70000" + String.format("%05d", ++players);
        // Adds the player to the backend's players array, with the balance stored as a string.
        AppHost.edit(json -> {
            JsonObject player = new JsonObject();
            player.addProperty("mobile", mobile);
            player.addProperty("password", "pw");
            player.addProperty("name", "Wallet Player");
            player.addProperty("balance", String.valueOf(balance));
            json.getAsJsonArray("players").add(player);
        });
        // Saving the mobile and password before launch makes the start log in as this player. The
        // cast fails if the start lands anywhere but Home.
        SharedPref.setMobile(RuntimeEnvironment.getApplication(), mobile);
        SharedPref.setPassword(RuntimeEnvironment.getApplication(), "pw");
        return (Home) AppHost.launch();
    }

    /**
     * Writes the four defaults first and then applies change, so change can override any of them,
     * e.g. app_version "whatsapp".
     */
    static void settings(Consumer<JsonObject> change) throws Exception {
        AppHost.edit(json -> {
            JsonObject settings = json.getAsJsonObject("settings");
            settings.addProperty("app_version", "upi");
            settings.addProperty("minimum_deposit", "300");
            settings.addProperty("minimum_withdrawal", "500");
            settings.addProperty("isWithdrawEnabled", "true");
            change.accept(settings);
        });
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text, returning null when
     * there is none. A caller that clicks the result therefore throws a NullPointerException if
     * the text is missing.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // instanceof is checked on every pass, so a view that is not a group ends the loop at
        // once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Logs in a player holding 2000 and gives them one approved 300 deposit. It then opens
     * AddMeNow from Home and waits until the balance shows 2000.
     */
    private static AddMeNow addFund() throws Exception {
        Home home = login(2000);
        JsonObject approved = JsonParser.parseString("{'amount': '300', 'date': '01/01/2025', 'time': '10:00 AM', 'status': 'success'}")
                .getAsJsonObject();
        // The id includes the player counter, so each deposit added this way gets its own id.
        approved.addProperty("id", "x" + players);
        // player_key is the saved mobile, which ties the deposit to this player so it shows in
        // their history.
        approved.addProperty("player_key", SharedPref.getMobile(home));
        AppHost.edit(json -> json.getAsJsonArray("deposits").add(approved));
        home.addFundButton.performClick();
        AddMeNow add = (AddMeNow) AppHost.follow(home);
        AppHost.waitFor(() -> add.balanceTextView.getText().toString().equals("2000"));
        return add;
    }

    @Test
    public void addFundByUpi() throws Exception {
        AddMeNow add = addFund();
        assertEquals("Minimum Recharge : 300 Rupees", add.ruleTextView.getText().toString());
        // Clicking the quick-amount text "1000" fills the points field with that amount.
        withText(add.getWindow().getDecorView(), "1000").performClick();
        assertEquals("1000", add.pointsEditText.getText().toString());
        add.addPointButton.performClick();
        // The UPI intent comes wrapped in a chooser. Its data URI carries the payee in pa and the
        // amount with two decimals in am.
        Intent chooser = shadowOf(add).getNextStartedActivityForResult().intent;
        Intent upi = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("merchant@upi", upi.getData().getQueryParameter("pa"));
        assertEquals("1000.00", upi.getData().getQueryParameter("am"));
        // A RESULT_OK reply whose response text has Status=SUCCESS leads to the success dialog.
        shadowOf(add).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra("response", "txnId=T1&responseCode=00&Status=SUCCESS&txnRef=R1"));
        AppHost.waitFor(() -> add.successDialog != null && add.successDialog.isShowing());
        assertEquals("Deposit request submitted, it will be credited after verification",
                ((TextView) add.successDialog.findViewById(R.id.text)).getText().toString());
        add.successDialog.findViewById(R.id.okay).performClick();
        assertFalse(add.successDialog.isShowing());

        // Expects two rows: the new 1000 deposit dated today and marked Processing, then the
        // approved 300 deposit shown as Success.
        AppHost.waitFor(() -> add.historyLayout.getVisibility() == View.VISIBLE && add.historyRecycler.getChildCount() == 2);
        String rows = AppHost.texts(add.historyRecycler);
        assertTrue(rows, rows.startsWith("1000\n" + new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + "\n"));
        assertTrue(rows, rows.endsWith("Processing\n300\n01/01/2025\n10:00 AM\nSuccess\n"));
        // The balance stays 2000 because the new deposit waits for verification.
        assertEquals("2000", add.balanceTextView.getText().toString());
    }

    @Test
    public void addFundRefusesAndFallsBack() throws Exception {
        AddMeNow add = addFund();
        // 100 is below the 300 minimum from settings.
        add.pointsEditText.setText("100");
        add.addPointButton.performClick();
        assertEquals("Minimum Recharge is 300", add.pointsEditText.getError().toString());

        add.pointsEditText.setText("500");
        add.addPointButton.performClick();
        // A cancelled result with no data gives "Recharge Failed". A cancelled result with an
        // empty response gives "Recharge cancelled", and the amount card stays shown.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("Recharge Failed", ShadowToast.getTextOfLatestToast());
        add.addPointButton.performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("response", ""));
        AppHost.waitFor(() -> "Recharge cancelled".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, add.addPointsCard.getVisibility());

        // Support opens a chooser around a wa.me link that carries the support number and the
        // player id in its text.
        add.contactSupportButton.performClick();
        Intent support = shadowOf(add).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://wa.me/919876543210/?text=Hello Admin My Mobile No. is = " + add.playerId, support.getDataString());
        // Tapping the app name finishes the screen.
        add.appNameTextView.performClick();
        assertTrue(add.isFinishing());
    }

    @Test
    public void whatsAppModeAndMinimumBeforeSettings() throws Exception {
        // In whatsapp mode, Add Points opens a chat link ending in a URL-encoded recharge message
        // for the amount typed.
        settings(s -> s.addProperty("app_version", "whatsapp"));
        AddMeNow add = addFund();
        add.pointsEditText.setText("700");
        add.addPointButton.performClick();
        Intent whatsApp = shadowOf(add).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(whatsApp.getDataString(), whatsApp.getDataString().endsWith("I%20Want%20To%20Recharge%20700%20Rs"));

        // Even with mini_depo removed from the app's preferences, a new AddMeNow refuses 100 with
        // the 300 minimum.
        add.getSharedPreferences(add.getPackageName(), 0).edit().remove("mini_depo").commit();
        AddMeNow early = (AddMeNow) AppHost.start(new Intent(add, AddMeNow.class));
        early.pointsEditText.setText("100");
        early.addPointButton.performClick();
        assertEquals("Minimum Recharge is 300", early.pointsEditText.getError().toString());
    }

    /**
     * Builds a main-frame GET request with a user gesture and no headers for url, so
     * shouldOverrideUrlLoading can be called directly.
     */
    private static WebResourceRequest link(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void payOnWebsite() throws Exception {
        settings(s -> s.addProperty("app_version", "website"));
        AddMeNow add = addFund();
        add.pointsEditText.setText("800");
        add.addPointButton.performClick();
        // Website mode opens PayStatus, which loads a payment URL carrying the amount and the
        // player's id, mobile and key.
        PayStatus pay = (PayStatus) AppHost.follow(add);
        AppHost.waitFor(() -> pay.balanceTextView.getText().toString().equals("2000"));
        String url = shadowOf(pay.webView).getLastLoadedUrl();
        assertEquals("https://payments.example/pay/app1/pay.php?amount=800&user_id=" + add.playerId + "&mobile="
                + add.mobileNumber + "&user_key=" + add.playerKey + "&app_key=app3", url);
        // The page client's start and finish callbacks show and then hide the progress bar.
        WebViewClient page = shadowOf(pay.webView).getWebViewClient();
        page.onPageStarted(pay.webView, url, null);
        assertEquals(View.VISIBLE, pay.progressBar.getVisibility());
        page.onPageFinished(pay.webView, url);
        assertEquals(View.GONE, pay.progressBar.getVisibility());

        assertTrue(page.shouldOverrideUrlLoading(pay.webView, link("upi://pay?pa=merchant@upi&am=800")));
        assertEquals("upi://pay?pa=merchant@upi&am=800", shadowOf(pay).getNextStartedActivity().getDataString());
        // From here any activity start that no activity can handle throws. A paytmmp link is
        // turned into the WhatsApp recharge chooser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(page.shouldOverrideUrlLoading(pay.webView, link("paytmmp://pay?am=800")));
        Intent recharge = shadowOf(pay).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(recharge.getDataString(), recharge.getDataString().endsWith("I%20Want%20To%20Recharge%20800%20Rs"));
        // A wa.me link is also opened through a chooser.
        assertTrue(page.shouldOverrideUrlLoading(pay.webView, link("https://wa.me/919876543210/?text=Hi")));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(pay).getNextStartedActivity().getAction());
        // A link on the payment site returns false, so the WebView loads it itself.
        assertFalse(page.shouldOverrideUrlLoading(pay.webView, link("https://payments.example/pay/app1/next.php")));
        assertTrue(page.shouldOverrideUrlLoading(pay.webView, link("backing://done")));
        assertTrue(pay.isFinishing());

        // Restarting with the same intent and tapping the title finishes the screen.
        PayStatus again = (PayStatus) AppHost.start(pay.getIntent());
        again.titleText.performClick();
        assertTrue(again.isFinishing());
        // A mobile of a single space is refused with a toast, and the screen finishes.
        PayStatus blank = (PayStatus) AppHost.start(new Intent(pay.getIntent()).putExtra("mobile", " "));
        assertEquals("Invalid input. Please contact support.", ShadowToast.getTextOfLatestToast());
        assertTrue(blank.isFinishing());
    }

    /**
     * Logs in a player holding 2000, opens WithMeNow from Home and waits until it shows that
     * balance.
     */
    private static WithMeNow withdraw() throws Exception {
        Home home = login(2000);
        home.withdrawButton.performClick();
        WithMeNow with = (WithMeNow) AppHost.follow(home);
        AppHost.waitFor(() -> with.balanceTextView.getText().toString().equals("2000"));
        return with;
    }

    /**
     * Idling the main looper lets the spinner's selection callback run before the next step.
     */
    private static void choose(WithMeNow with, int method) {
        with.methodSpinner.setSelection(method);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void withdrawToPaytm() throws Exception {
        WithMeNow with = withdraw();
        assertEquals("Withdraw requests are paid 10 AM - 6 PM", with.withdrawTimingText.getText().toString());
        assertEquals("Minimum Withdraw : 500 Rupees", with.minimumWithdrawText.getText().toString());
        // Position 1 is Paytm, as the history row below shows.
        choose(with, 1);
        with.paymentNumberInput.setText("9876543210");
        with.pointsInput.setText("600");
        with.withdrawButton.performClick();
        AppHost.waitFor(() -> with.successDialog != null && with.successDialog.isShowing());
        assertEquals("Withdraw request placed", ((TextView) with.successDialog.findViewById(R.id.text)).getText().toString());
        with.successDialog.findViewById(R.id.okay).performClick();
        assertFalse(with.successDialog.isShowing());
        // With both inputs emptied and the spinner back at 0, the joined text is just "0".
        assertEquals("0", with.paymentNumberInput.getText().toString() + with.pointsInput.getText() + with.methodSpinner.getSelectedItemPosition());

        // 1400 is 2000 minus the 600 requested. The one history row shows Processing with the
        // method and number.
        AppHost.waitFor(() -> with.balanceTextView.getText().toString().equals("1400") && with.historyRecycler.getChildCount() == 1);
        String row = AppHost.texts(with.historyRecycler);
        assertTrue(row, row.startsWith("600\n" + new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + "\n"));
        assertTrue(row, row.endsWith("Processing\nDetails : Paytm(9876543210)\n"));

        // The support link here is URL-encoded, unlike the one on the deposit screen.
        with.contactSupport.performClick();
        Intent support = shadowOf(with).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(support.getDataString(), support.getDataString().startsWith("https://wa.me/919876543210/?text=Hello%20Admin%20My%20Mobile%20No.%20is%20%3D%20"));
        with.titleView.performClick();
        assertTrue(with.isFinishing());
    }

    @Test
    public void withdrawChecks() throws Exception {
        WithMeNow with = withdraw();
        // With no method chosen, the first check answers with a toast.
        with.withdrawButton.performClick();
        assertEquals("Please Select Withdraw Method", ShadowToast.getTextOfLatestToast());
        // Position 2 asks for a PhonePe number and position 4 for a UPI id, and an empty field
        // fails either.
        choose(with, 2);
        with.withdrawButton.performClick();
        assertEquals("Please Enter Valid PhonePe Number", with.paymentNumberInput.getError().toString());
        choose(with, 4);
        with.withdrawButton.performClick();
        assertEquals("Please Enter Valid Upi Id", with.paymentNumberInput.getError().toString());
        with.paymentNumberInput.setText("player@upi");
        // Each row is an amount and its expected error. Empty and 0 are invalid, 499 is under the
        // 500 minimum, and 2001 is one over the 2000 balance.
        String[][] refused = {{"", "Please Enter Valid Amount"}, {"0", "Please Enter Valid Amount"},
                {"499", "Minimum Withdraw is 500 Rupees"}, {"2001", "You Don't Have Sufficient Balance in Your Account"}};
        for (String[] amount : refused) {
            with.pointsInput.setText(amount[0]);
            with.withdrawButton.performClick();
            // The amount is passed as the assertion message, so a failure names its case.
            assertEquals(amount[0], amount[1], with.pointsInput.getError().toString());
        }
        // Withdrawals are turned off after the screen opened and are refused at submit: a toast,
        // the card still shown and the balance unchanged.
        settings(s -> s.addProperty("isWithdrawEnabled", "false"));
        with.pointsInput.setText("500");
        with.withdrawButton.performClick();
        AppHost.waitFor(() -> "Withdrawals are closed now".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, with.withdrawCard.getVisibility());
        assertEquals("2000", with.balanceTextView.getText().toString());
    }
}
