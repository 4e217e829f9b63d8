/*
 * Exercises the Gali Disawar screens against the local backend: market list, bid type choice, the
 * single and jodi digit grids, live betting, and the bid, win and rate histories. Before each test
 * the gd_markets list is replaced by two markets: one ten minutes ahead that is open, and one ten
 * minutes behind that is closed with result "45". WalletTest.login signs in a player with a given
 * balance. Screens are then reached by clicking through from Home, or started with hand-built
 * intents to reach closed-market and missing-extra paths. Server answers are awaited with
 * AppHost.waitFor, and short looper idles let dialogs appear.
 */
package com.selnolix.androiid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selnolix.androiid.AutoBid.GDJodiDigit;
import com.selnolix.androiid.AutoBid.GDSingleDigit;
import com.selnolix.androiid.GaliDisawar.BetLiveGD;
import com.selnolix.androiid.GaliDisawar.BidsGaliDisawar;
import com.selnolix.androiid.GaliDisawar.GaliDisawar;
import com.selnolix.androiid.GaliDisawar.GameRateGaliDiswar;
import com.selnolix.androiid.GaliDisawar.SelectBidTypeGD;
import com.selnolix.androiid.GaliDisawar.WinsGaliDiswar;
import com.selnolix.androiid.Retrofit.SharedPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class GaliDisawarTest {
    /**
     * Static fields, so both times are fixed when the class loads and do not move as the tests
     * run. If the class loads at 14:30, OPEN is "14:40" and PAST is "14:20".
     */
    private static final String OPEN = time(10);
    private static final String PAST = time(-10);

    @Before
    public void backend() throws Exception {
        AppHost.backend();
        // The whole gd_markets array is replaced in every test, so removals or time changes made
        // by an earlier test do not carry over.
        AppHost.edit(json -> {
            JsonArray markets = new JsonArray();
            markets.add(market("Gali Test", OPEN, "XX"));
            markets.add(market("Past Test", PAST, "45"));
            json.add("gd_markets", markets);
        });
    }

    @After
    public void defaultSettings() throws Exception {
        // Called with a change that does nothing after every test, including marketList, which
        // edits minimum_withdrawal in the settings.
        WalletTest.settings(s -> { });
    }

    private static String time(int minutesFromNow) {
        // The time is formatted as 24-hour HH:mm, the form stored in marketOpeningTime and
        // marketClosingTime.
        return LocalTime.now().plusMinutes(minutesFromNow).format(DateTimeFormatter.ofPattern("HH:mm"));
    }

    private static JsonObject market(String name, String opens, String result) {
        JsonObject market = new JsonObject();
        market.addProperty("market_name", name);
        market.addProperty("marketOpeningTime", opens);
        // Opening and closing are the same time, so each market has a single time, which its row
        // shows after "Time :".
        market.addProperty("marketClosingTime", opens);
        market.addProperty("market_result", result);
        market.addProperty("isMarketDisable", "false");
        return market;
    }

    /**
     * Lets setup lambdas throw checked exceptions such as the IOException from AppHost.edit, which
     * a Runnable could not.
     */
    interface Step {
        void run() throws Exception;
    }

    private static GaliDisawar galiDisawar(int balance) throws Exception {
        return galiDisawar(balance, () -> { });
    }

    /** Logs a funded player in, runs the step on Home, then opens Gali Disawar from Home's button. */
    private static GaliDisawar galiDisawar(int balance, Step onHome) throws Exception {
        Home home = WalletTest.login(balance);
        // The step runs after login but before the Gali Disawar button is pressed, so data it
        // edits is already in place when the market screen loads.
        onHome.run();
        home.galiDisawarButton.performClick();
        GaliDisawar gd = (GaliDisawar) AppHost.follow(home);
        // Waits until both markets are listed and the balance shown equals the funded amount.
        AppHost.waitFor(() -> gd.marketRecyclerView.getChildCount() == 2
                && gd.balanceTextView.getText().toString().equals(String.valueOf(balance)));
        return gd;
    }

    private static Activity press(Activity screen, String button) {
        // Clicks the view found by its label and follows any screen the click opens.
        WalletTest.withText(screen.getWindow().getDecorView(), button).performClick();
        return AppHost.follow(screen);
    }

    private static String texts(Activity screen) {
        return AppHost.texts(screen.getWindow().getDecorView());
    }

    private static void idle(int millis) {
        // idleFor advances Robolectric's looper clock and runs the work due in that time without
        // sleeping, unlike AppHost.follow and waitFor, which also pause on the wall clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void marketList() throws Exception {
        // minimum_withdrawal is changed on Home before the market screen loads; the later
        // SharedPref check shows that the market screen stored it.
        GaliDisawar gd = galiDisawar(1000,
                () -> AppHost.edit(json -> json.getAsJsonObject("settings").addProperty("minimum_withdrawal", "800")));
        // The expected row is the uppercased name, then the result, then the time in 12-hour form.
        // For example, OPEN "14:40" gives "Time : 02:40 PM".
        String expected = "GALI TEST\nXX\nTime : " + LocalTime.parse(OPEN).format(DateTimeFormatter.ofPattern("hh:mm a"))
                .toUpperCase() + "\n";
        assertEquals(expected, AppHost.texts(gd.marketRecyclerView.getChildAt(0)));
        assertEquals("800", SharedPref.getMinimumWithdraw(gd));

        // Tapping the past market shows a dialog instead of opening bidding, and its okay button
        // dismisses it.
        gd.marketRecyclerView.getChildAt(1).performClick();
        Dialog closed = ShadowDialog.getLatestDialog();
        assertTrue(closed.isShowing());
        closed.findViewById(R.id.okay).performClick();
        assertFalse(closed.isShowing());
        gd.marketRecyclerView.getChildAt(1).findViewById(R.id.chart).performClick();
        // The chart button passes the market's name in the m_name extra.
        assertEquals("Past Test", shadowOf(gd).getNextStartedActivity().getStringExtra("m_name"));

        AppHost.edit(json -> json.getAsJsonArray("gd_markets").remove(1));
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
        // field is read by reflection and called as a pull would call it.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(gd.refreshLayout)).onRefresh();
        // After the refresh only one row remains, because Past Test was removed from the data.
        AppHost.waitFor(() -> gd.marketRecyclerView.getChildCount() == 1);

        WalletTest.withText(gd.getWindow().getDecorView(), "Support").performClick();
        assertEquals("https://wa.me/919876543210/?text=Hello Admin My User Id = *" + SharedPref.getPlayerId(gd) + "*",
                shadowOf(gd).getNextStartedActivity().getDataString());
        // Each pair is a label and the end of the class name it opens; endsWith is used because
        // AddMeNow sits in a different package from the Gali Disawar screens.
        String[][] buttons = {{"Bid History", "BidsGaliDisawar"}, {"Win History", "WinsGaliDiswar"},
                {"Game Rate", "GameRateGaliDiswar"}, {"Add Fund", "AddMeNow"}};
        for (String[] button : buttons) {
            WalletTest.withText(gd.getWindow().getDecorView(), button[0]).performClick();
            assertTrue(shadowOf(gd).getNextStartedActivity().getComponent().getClassName().endsWith(button[1]));
        }
        gd.balanceTextView.performClick();
        assertEquals(AddMeNow.class.getName(), shadowOf(gd).getNextStartedActivity().getComponent().getClassName());
        // The open market at index 0 leads to the bid type screen, whose title is the market name.
        gd.marketRecyclerView.getChildAt(0).performClick();
        SelectBidTypeGD select = (SelectBidTypeGD) AppHost.follow(gd);
        assertEquals("Gali Test", select.titleToolbar.getText().toString());
        // Tapping the title finishes the market screen even though another screen has been started
        // over it.
        gd.titleText.performClick();
        assertTrue(gd.isFinishing());
    }

    private static SelectBidTypeGD selectBidType(int balance) throws Exception {
        GaliDisawar gd = galiDisawar(balance);
        gd.marketRecyclerView.getChildAt(0).performClick();
        SelectBidTypeGD select = (SelectBidTypeGD) AppHost.follow(gd);
        AppHost.waitFor(() -> select.balanceTextView.getText().toString().equals(String.valueOf(balance)));
        return select;
    }

    @Test
    public void singleDigitBets() throws Exception {
        // Each bid type screen is reached by clicking through from a newly logged-in player with
        // this balance.
        SelectBidTypeGD select = selectBidType(1000);
        GDSingleDigit single = (GDSingleDigit) press(select, "Single Digit");
        // After a type is chosen the bid type screen shows layout2; the check after the 15-second
        // idle below finds layout1 visible again.
        assertEquals(View.VISIBLE, select.findViewById(R.id.layout2).getVisibility());
        assertEquals("Single Digit", single.betTypeText.getText().toString());
        AppHost.waitFor(() -> single.openButton.isChecked() && single.balanceText.getText().toString().equals("1000"));
        assertEquals(10, single.digitInputs.length);
        ((RadioButton) WalletTest.withText(single.sessionGroup, "Right Digit")).setChecked(true);
        // Only digits 3 and 7 get amounts, and the review lists only these filled digits, in digit
        // order.
        single.digitInputs[3].setText("50");
        single.digitInputs[7].setText("20");
        single.submitButton.performClick();
        idle(100);
        Dialog review = single.reviewDialog;
        assertEquals("3\n50 Rs\n7\n20 Rs\n", AppHost.texts(review.findViewById(R.id.parentLayout)));
        assertEquals("70 Rs", ((TextView) review.findViewById(R.id.totalBetAmountTextView)).getText().toString());
        // The balance after the bets is 1000 minus 50 plus 20, which is 930.
        assertEquals("930 Rs", ((TextView) review.findViewById(R.id.walletBalanceAfterTextView)).getText().toString());
        // Cancel closes the review without placing any bet.
        review.findViewById(R.id.cancel).performClick();
        assertFalse(review.isShowing());

        single.submitButton.performClick();
        idle(100);
        review = single.reviewDialog;
        ViewGroup rows = review.findViewById(R.id.parentLayout);
        ((ViewGroup) ((ViewGroup) rows.getChildAt(1)).getChildAt(0)).getChildAt(2).performClick();
        assertEquals("1", ((TextView) review.findViewById(R.id.totalBetsTextView)).getText().toString());
        assertEquals("50 Rs", ((TextView) review.findViewById(R.id.totalBetAmountTextView)).getText().toString());
        review.findViewById(R.id.submit).performClick();
        // Once placed, the balance becomes 1000 minus 50, which is 950.
        AppHost.waitFor(() -> single.balanceText.getText().toString().equals("950"));
        assertEquals("Bid Placed Successfully", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.successDesc)).getText().toString());
        // A successful bid empties the digit fields.
        assertEquals("", single.digitInputs[3].getText().toString());

        // After 15 seconds of looper time the bid type screen is back on layout1.
        idle(15000);
        assertEquals(View.VISIBLE, select.findViewById(R.id.layout1).getVisibility());
        // Bid history is opened directly to confirm that the server stored the single bet.
        BidsGaliDisawar bids = (BidsGaliDisawar) AppHost.start(new Intent(single, BidsGaliDisawar.class));
        AppHost.waitFor(() -> bids.historyRecycler.getChildCount() == 1);
        String row = AppHost.texts(bids.historyRecycler);
        assertTrue(row, row.contains("Gali Test (Single Digit)\nDigit : 3\n50 Rs\n"));
    }

    @Test
    public void jodiBetsAndRefusal() throws Exception {
        // A balance of 100 lets the 200 row below exceed it.
        SelectBidTypeGD select = selectBidType(100);
        GDJodiDigit jodi = (GDJodiDigit) press(select, "Jodi Digit");
        AppHost.waitFor(() -> jodi.balanceText.getText().toString().equals("100"));
        // The jodi grid has 100 fields, one for each pair from 00 to 99, so index 5 is shown as
        // "05" in the review.
        assertEquals(100, jodi.digitInputs.length);
        // 5 is below the 10 minimum and 200 is more than the 100 balance; each expected text is
        // exactly what the alert shows.
        String[][] refused = {{"5", "Minimum Bet Amount is 10 Rs\nMinimum Bet Amount is 10 Rs \n"},
                {"200", "Insufficient Balance, Please Recharge Now"}};
        for (String[] amount : refused) {
            jodi.digitInputs[5].setText(amount[0]);
            jodi.submitButton.performClick();
            idle(100);
            assertEquals(amount[1], ((TextView) jodi.alertDialog.findViewById(R.id.bidding_closed)).getText().toString());
            // The alert is dismissed before the next amount, so each row checks a newly shown
            // message.
            jodi.alertDialog.findViewById(R.id.button_ok).performClick();
            assertFalse(jodi.alertDialog.isShowing());
        }
        jodi.digitInputs[5].setText("40");
        jodi.submitButton.performClick();
        idle(100);
        assertEquals("05\n40 Rs\n", AppHost.texts(jodi.reviewDialog.findViewById(R.id.parentLayout)));
        jodi.reviewDialog.findViewById(R.id.submit).performClick();
        // The balance after the bet is 100 minus 40, which is 60.
        AppHost.waitFor(() -> jodi.balanceText.getText().toString().equals("60"));

        // The open market's opening time is moved into the past while the grid is still open, so
        // this bid passes the local checks but the server answers "Market is Closed" after submit.
        AppHost.edit(json -> json.getAsJsonArray("gd_markets").get(0).getAsJsonObject().addProperty("marketOpeningTime", PAST));
        jodi.digitInputs[9].setText("10");
        jodi.submitButton.performClick();
        idle(100);
        jodi.reviewDialog.findViewById(R.id.submit).performClick();
        AppHost.waitFor(() -> jodi.alertDialog.isShowing()
                && "Market is Closed".equals(((TextView) jodi.alertDialog.findViewById(R.id.bidding_closed)).getText().toString()));
    }

    @Test
    public void closedMarketScreens() throws Exception {
        SelectBidTypeGD select = selectBidType(500);
        // The intent is built by hand with the past market's name and time, so the closed path is
        // reached without the market list.
        Intent past = new Intent(select, SelectBidTypeGD.class).putExtra("market_name", "Past Test").putExtra("open", PAST);
        SelectBidTypeGD late = (SelectBidTypeGD) AppHost.start(past);
        WalletTest.withText(late.getWindow().getDecorView(), "Single Digit").performClick();
        // Choosing a type on a closed market shows a dialog, and layout1 stays visible.
        AppHost.waitFor(() -> late.dialog != null && late.dialog.isShowing());
        assertEquals(View.VISIBLE, late.findViewById(R.id.layout1).getVisibility());
        late.dialog.findViewById(R.id.okay).performClick();
        assertFalse(late.dialog.isShowing());
        late.titleToolbar.performClick();
        assertTrue(late.isFinishing());

        // Without a market_name extra the screen shows a support toast and finishes.
        SelectBidTypeGD broken = (SelectBidTypeGD) AppHost.start(new Intent(select, SelectBidTypeGD.class).putExtra("open", PAST));
        assertEquals("Please Contact Customer Support", ShadowToast.getTextOfLatestToast());
        assertTrue(broken.isFinishing());

        // Grids started for the past market open a closed alert and hide both the submit card and
        // the open choice.
        Intent grid = new Intent(select, GDSingleDigit.class).putExtra("type", "Single Digit").putExtra("m_name", "Past Test").putExtra("open", PAST);
        GDSingleDigit single = (GDSingleDigit) AppHost.start(grid);
        AppHost.waitFor(() -> single.alertDialog != null && single.alertDialog.isShowing());
        assertEquals(View.GONE, single.submitCard.getVisibility());
        assertEquals(View.GONE, single.openButton.getVisibility());
        // new Intent(grid) copies the extras; setClass points it at the jodi grid and the type
        // extra is overwritten.
        GDJodiDigit jodi = (GDJodiDigit) AppHost.start(new Intent(grid).setClass(select, GDJodiDigit.class).putExtra("type", "Jodi Digit"));
        AppHost.waitFor(() -> jodi.alertDialog != null && jodi.alertDialog.isShowing());
        assertEquals("Market is Closed, Please Try Again Later",
                ((TextView) jodi.alertDialog.findViewById(R.id.bidding_closed)).getText().toString());
        assertEquals(View.GONE, jodi.submitCard.getVisibility());
        jodi.titleText.performClick();
        assertTrue(jodi.isFinishing());
    }

    private static BetLiveGD betLive(GaliDisawar gd, String playType, String opens, String balance) {
        Intent intent = new Intent(gd, BetLiveGD.class).putExtra("play_type", playType)
                .putExtra("market_name", "Gali Test").putExtra("open", opens);
        BetLiveGD live = (BetLiveGD) AppHost.start(intent);
        // Waits until the live screen shows the expected balance before returning it.
        AppHost.waitFor(() -> live.balanceTextView.getText().toString().equals(balance));
        return live;
    }

    @Test
    public void betLive() throws Exception {
        GaliDisawar gd = galiDisawar(300);
        BetLiveGD live = betLive(gd, "Single Digit", OPEN, "300");
        assertEquals(View.VISIBLE, live.leftDigitRadio.getVisibility());
        // Each row holds a digit, an amount and the expected error: empty digit, non-numeric
        // digit, empty amount, below the minimum of 10, and one rupee over the 300 balance.
        String[][] refused = {{"", "30", "Enter Bet Digit"}, {"a", "30", "Only Number Allowed"}, {"4", "", "Enter Bet Amount"},
                {"4", "5", "Minimum Bet is 10 Rupees"}, {"4", "301", "Insufficient Balance, Please Recharge"}};
        for (String[] bet : refused) {
            live.digitInput.setText(bet[0]);
            live.amountInput.setText(bet[1]);
            live.betNowButton.performClick();
            // The error is set on whichever field failed, so the digit field is read first.
            // String.valueOf turns a missing error into "null", so the assertion still fails with
            // a readable value.
            CharSequence error = live.digitInput.getError() != null ? live.digitInput.getError() : live.amountInput.getError();
            assertEquals(bet[2], String.valueOf(error));
            // Both errors are cleared so that the next row cannot pass on an error left by this
            // one.
            live.digitInput.setError(null);
            live.amountInput.setError(null);
        }
        live.rightDigitRadio.setChecked(true);
        live.digitInput.setText("4");
        live.amountInput.setText("30");
        live.betNowButton.performClick();
        // The balance after the bet is 300 minus 30, which is 270, and the placed bid is added to
        // the list below.
        AppHost.waitFor(() -> live.balanceTextView.getText().toString().equals("270") && live.bidsRecyclerView.getChildCount() == 1);
        assertEquals("Bid Placed Successfully", ShadowToast.getTextOfLatestToast());
        idle(100);
        assertEquals("Gali Test (Single Digit)\nDigit : 4\n30 Rs\nRight Digit\n",
                AppHost.texts(live.bidsRecyclerView).replaceAll("\\d\\d:\\d\\d:\\d\\d [AP]M\n\\d\\d/\\d\\d/\\d{4}\n", ""));
        live.balanceTextView.performClick();
        assertEquals(AddMeNow.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
        live.toolbarTitle.performClick();
        assertTrue(live.isFinishing());

        // The 270 balance carries over from the single-digit bet, because the server kept it.
        BetLiveGD jodi = betLive(gd, "Jodi Digit", OPEN, "270");
        // The jodi screen hides the left and right digit choice.
        assertEquals(View.GONE, jodi.digitGroup.getVisibility());
        jodi.digitInput.setText("7");
        jodi.amountInput.setText("20");
        jodi.betNowButton.performClick();
        // A single digit is refused as a jodi.
        AppHost.waitFor(() -> "Enter Valid Jodi".equals(String.valueOf(jodi.digitInput.getError())));

        // Opening at the past time shows the closed dialog and hides the submit card.
        BetLiveGD closed = betLive(gd, "Single Digit", PAST, "270");
        assertNotNull(closed.closedDialog);
        assertTrue(closed.closedDialog.isShowing());
        assertEquals(View.GONE, closed.submitCard.getVisibility());
    }

    @Test
    public void histories() throws Exception {
        GaliDisawar gd = galiDisawar(400);
        BidsGaliDisawar bids = (BidsGaliDisawar) press(gd, "Bid History");
        // The new player has no bids yet, so the empty-history view is shown.
        AppHost.waitFor(() -> bids.findViewById(R.id.nohistory).getVisibility() == View.VISIBLE
                && bids.balanceTextView.getText().toString().equals("400"));
        // The player's key gives the win a unique id and marks it as this player's through
        // betting_user.
        String key = SharedPref.getPlayerKey(gd);
        AppHost.edit(json -> {
            JsonObject win = new JsonObject();
            for (String[] field : new String[][] {{"id", "win-" + key}, {"market_name", "Past Test"}, {"market_bet_type", "Jodi Digit"},
                    {"bet_digit", "45"}, {"play_type", "Jodi Digit"}, {"bet_amount", "10"}, {"bet_date", "01/01/2025"},
                    {"bet_time", "01:05:09 PM"}, {"betting_user", key}, {"bet_status", "win"}}) {
                win.addProperty(field[0], field[1]);
            }
            json.getAsJsonArray("gd_bets").add(win);
        });
        WinsGaliDiswar wins = (WinsGaliDiswar) press(gd, "Win History");
        AppHost.waitFor(() -> wins.recyclerView.getChildCount() == 1 && wins.balanceTextView.getText().toString().equals("400"));
        assertTrue(texts(wins), texts(wins).contains("Past Test (Jodi Digit)"));

        GameRateGaliDiswar rates = (GameRateGaliDiswar) press(gd, "Game Rate");
        AppHost.waitFor(() -> rates.contentLayout.getVisibility() == View.VISIBLE);
        // Each bet type is shown with its payout as the rate screen lists it.
        assertEquals("Left Digit\n10 ka 95\nJodi Digit\n10 ka 950\nRight Digit\n10 ka 95\n", AppHost.texts(rates.contentLayout));

        // A key that no player in the data has; the bid history screen then sends the user to
        // Login.
        SharedPref.setPlayerKey(gd, "newcomer-" + key);
        BidsGaliDisawar stranger = (BidsGaliDisawar) AppHost.start(new Intent(gd, BidsGaliDisawar.class));
        assertEquals(Login.class, AppHost.follow(stranger).getClass());
        GameRateGaliDiswar waiting = (GameRateGaliDiswar) AppHost.start(new Intent(gd, GameRateGaliDiswar.class));
        // After 2.5 seconds of looper time the rate screen still shows "0" because no player has
        // this key.
        idle(2500);
        assertEquals("0", waiting.balanceTextView.getText().toString());
        AppHost.edit(json -> {
            JsonObject newcomer = new JsonObject();
            newcomer.addProperty("mobile", "71" + key.substring(2));
            newcomer.addProperty("player_key", "newcomer-" + key);
            newcomer.addProperty("balance", "50");
            json.getAsJsonArray("players").add(newcomer);
        });
        // The player added with that key and a balance of 50 appears on the still-open rate screen
        // without any user action.
        AppHost.waitFor(() -> waiting.balanceTextView.getText().toString().equals("50"));
    }
}
