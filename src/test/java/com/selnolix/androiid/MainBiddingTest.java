/*
 * Drives TypeOfBidding and the five main-market bet grids against the backend. Each test adds a
 * uniquely named market timed relative to now and opens a screen with the extras TypeOfBidding
 * sends. It fills amount fields and submits, then reads the review and result dialogs as text. The
 * wallet and placed bets are then checked straight through the ApiCall interface. The Grid table
 * lets one test body visit all five screens. settle() is called after every start and click, so
 * the screen's requests and the callbacks they post have finished before anything is read.
 */
package com.selnolix.androiid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selnolix.androiid.AutoBid.DoublePanna;
import com.selnolix.androiid.AutoBid.GDJodiDigit;
import com.selnolix.androiid.AutoBid.GDSingleDigit;
import com.selnolix.androiid.AutoBid.JodiDigit;
import com.selnolix.androiid.AutoBid.SingleDigit;
import com.selnolix.androiid.AutoBid.SinglePanna;
import com.selnolix.androiid.AutoBid.TripplePanna;
import com.selnolix.androiid.GaliDisawar.BetLiveGD;
import com.selnolix.androiid.Models.BData;
import com.selnolix.androiid.Retrofit.ApiCall;
import com.selnolix.androiid.Retrofit.RetrofitOk;
import com.selnolix.androiid.Retrofit.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import okhttp3.OkHttpClient;

/** TypeOfBidding and the five main-market bet grids, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class MainBiddingTest {
    /**
     * Player key used for the login and for every direct API read, so balance and bets see the
     * same account as the screens.
     */
    static final String KEY = "demo-key";

    /** One bet grid: its screen, its game name, its amount fields as the screen holds them. */
    static final class Grid {
        final Class<? extends Activity> screen;
        final String game;
        /**
         * Reads the screen's array of amount fields once it is created, one field per playable
         * digit or panna.
         */
        final Function<Activity, EditText[]> fields;

        Grid(Class<? extends Activity> screen, String game, Function<Activity, EditText[]> fields) {
            this.screen = screen;
            this.game = game;
            this.fields = fields;
        }
    }

    /**
     * The game name serves both as the "type" extra and as the play type the server records.
     */
    static final Grid SINGLE = new Grid(SingleDigit.class, "Single Digit", a -> ((SingleDigit) a).digitInputs);
    static final Grid JODI = new Grid(JodiDigit.class, "Jodi Digit", a -> ((JodiDigit) a).betInputs);
    static final Grid SINGLE_PANNA = new Grid(SinglePanna.class, "Single Panna", a -> ((SinglePanna) a).pannaInputs);
    static final Grid DOUBLE_PANNA = new Grid(DoublePanna.class, "Double Panna", a -> ((DoublePanna) a).digitInputs);
    static final Grid TRIPLE_PANNA = new Grid(TripplePanna.class, "Triple Panna", a -> ((TripplePanna) a).digitInputs);
    /**
     * The order the loops visit; JODI is the only grid here without an open/close session choice.
     */
    static final Grid[] GRIDS = {SINGLE, JODI, SINGLE_PANNA, DOUBLE_PANNA, TRIPLE_PANNA};

    @Before
    public void backend() throws Exception {
        AppHost.backend();
        login();
    }

    static void login() {
        // Sets the key, id and name that the screens read as the signed-in player.
        SharedPref.setPlayerKey(RuntimeEnvironment.getApplication(), KEY);
        SharedPref.setPlayerId(RuntimeEnvironment.getApplication(), "9999999999");
        SharedPref.setName(RuntimeEnvironment.getApplication(), "Demo Player");
    }

    /** A new market that opens and closes the given minutes from now: {name, open, close}. */
    static String[] market(int open, int close) throws IOException {
        DateTimeFormatter hhmm = DateTimeFormatter.ofPattern("HH:mm");
        // The nanoTime name makes each call add a distinct market, so bets() sees only this
        // market's bets. now() is read twice, so each time is relative to its own instant.
        String[] m = {"M" + System.nanoTime(), LocalTime.now().plusMinutes(open).format(hhmm),
                LocalTime.now().plusMinutes(close).format(hhmm)};
        AppHost.edit(json -> {
            JsonObject row = new JsonObject();
            row.addProperty("market_name", m[0]);
            row.addProperty("marketOpeningTime", m[1]);
            row.addProperty("marketClosingTime", m[2]);
            row.addProperty("market_result", "***-**-***");
            row.addProperty("isMarketDisable", "false");
            // Appends to the existing markets rather than replacing them.
            json.getAsJsonArray("markets").add(row);
        });
        return m;
    }

    static void disable(String name) throws IOException {
        AppHost.edit(json -> json.getAsJsonArray("markets").forEach(e -> {
            // Flags every row with that name; names from market() are unique, so this is one row.
            if (e.getAsJsonObject().get("market_name").getAsString().equals(name)) {
                e.getAsJsonObject().addProperty("isMarketDisable", "true");
            }
        }));
    }

    /** The screen opened with the extras TypeOfBidding (or Home, for TypeOfBidding) sends. */
    static Activity open(Class<? extends Activity> screen, String game, String[] m) {
        // Every screen gets the same four extras; game is null for the chooser.
        Activity a = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("type", game).putExtra("m_name", m[0]).putExtra("open", m[1]).putExtra("close", m[2]));
        // Lets the screen's first requests finish before the caller reads it.
        settle();
        return a;
    }

    /** Runs the main looper until the app has no request in flight and nothing left to run. */
    static void settle() {
        OkHttpClient client = (OkHttpClient) RetrofitOk.getRetrofitInstance().callFactory();
        // Both are checked together: an idle looper with a call still running, or no calls with
        // callbacks still queued, would leave the screen mid-update.
        AppHost.waitFor(() -> shadowOf(Looper.getMainLooper()).isIdle()
                && client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty string rather than null when no dialog shows, so contains and endsWith
        // checks simply fail.
        return dialog != null && dialog.isShowing() ? AppHost.texts(dialog.getWindow().getDecorView()) : "";
    }

    /** Clicks the latest dialog's view and checks that the dialog closed. */
    static void dismiss(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        settle();
        assertFalse(dialog.isShowing());
    }

    static int balance() throws IOException {
        // Reads the server's figure directly, independent of what the screen shows.
        return Integer.parseInt(RetrofitOk.getRetrofitInstance().create(ApiCall.class).getUserData(KEY).execute()
                .body().getData().getPoints());
    }

    /** The bets the server holds for the market, newest first. */
    static List<BData> bets(String market) throws IOException {
        List<BData> bets = new ArrayList<>();
        // Filters by market name only and keeps the server's order.
        for (BData bet : RetrofitOk.getRetrofitInstance().create(ApiCall.class).getPlayedMatch(KEY).execute().body().getData()) {
            if (bet.getMarketName().equals(market)) {
                bets.add(bet);
            }
        }
        return bets;
    }

    /** The review of the bets: one row a bet (label, amount, delete icon), then the totals. */
    static String review(String rows, int count, int total, int wallet) {
        // For example, rows for 20 and 30 with count 2, total 50 and wallet 1000 end in "Wallet
        // Before\n1000 Rs\nWallet After\n950 Rs\nCancel\nSubmit\n".
        return rows + "Total Bets\n" + count + "\nTotal Bet Amount\n" + total + " Rs\nWallet Before\n" + wallet
                + " Rs\nWallet After\n" + (wallet - total) + " Rs\nCancel\nSubmit\n";
    }

    /**
     * Opens the grid on a market that opens in minutes, checks every field is bound, picks the
     * session, puts 20 and 30 in two fields, reviews and places them; returns the server's bets.
     */
    private List<BData> placeBets(Grid grid, int size, int session, int first, int second, String firstLabel,
                                  String secondLabel) throws IOException {
        // The market opens 3 and closes 6 minutes ahead, so both sessions are still open.
        String[] m = market(3, 6);
        Activity a = open(grid.screen, grid.game, m);
        EditText[] fields = grid.fields.apply(a);
        // Every field must be bound: the array has the expected size and no null entries.
        assertEquals(size, fields.length);
        for (EditText field : fields) {
            assertNotNull(field);
        }
        int wallet = balance();
        assertEquals(String.valueOf(wallet), text(a, R.id.wall_blne));
        // A session of 0 means the screen's default session is kept.
        if (session != 0) {
            click(a, session);
        }
        fields[first].setText("20");
        fields[second].setText("30");
        click(a, R.id.submitBtn);
        // endsWith is used because the dialog shows other text before the rows; on failure the
        // whole dialog text is the assertion message.
        assertTrue(dialogText(), dialogText().endsWith(review(firstLabel + "\n20 Rs\n" + secondLabel + "\n30 Rs\n", 2, 50, wallet)));
        dismiss(R.id.submit);
        // Submitting closes the review and shows a success dialog.
        assertTrue(dialogText().contains("Bid Placed Successfully"));
        dismiss(R.id.successDone);
        assertEquals(String.valueOf(wallet - 50), text(a, R.id.wall_blne));
        // The screen clears the fields after a bet is placed.
        assertEquals("", fields[first].getText().toString());
        assertEquals(wallet - 50, balance());
        List<BData> bets = bets(m[0]);
        assertEquals(2, bets.size());
        assertEquals(grid.game, bets.get(0).getPlayType());
        // The second bet placed comes first in the server's list.
        assertEquals(secondLabel, bets.get(0).getBetDigit());
        assertEquals(firstLabel, bets.get(1).getBetDigit());
        assertEquals("30", bets.get(0).getBetAmount());
        return bets;
    }

    @Test
    public void singleDigitPlacesBets() throws Exception {
        // Field 3 bets on 3 and field 7 on 7; choosing the close session records the bet as close.
        assertEquals("close", placeBets(SINGLE, 10, R.id.closeRadioButton, 3, 7, "3", "7").get(0).getMarketBetType());
    }

    @Test
    public void jodiDigitPlacesBets() throws Exception {
        // Jodi has no session, so the recorded bet type is the game name; field 5 bets on 05.
        assertEquals("Jodi Digit", placeBets(JODI, 100, 0, 5, 99, "05", "99").get(0).getMarketBetType());
    }

    @Test
    public void singlePannaPlacesBets() throws Exception {
        // Without a session click the default, open, stands; the fields run from 127 at index 0 to
        // 568 at index 119.
        assertEquals("open", placeBets(SINGLE_PANNA, 120, 0, 0, 119, "127", "568").get(0).getMarketBetType());
    }

    @Test
    public void doublePannaPlacesBets() throws Exception {
        // For double panna, field 0 is 118 and field 89 is 900.
        assertEquals("close", placeBets(DOUBLE_PANNA, 91, R.id.closeRadioButton, 0, 89, "118", "900").get(0).getMarketBetType());
    }

    @Test
    public void triplePannaPlacesBets() throws Exception {
        // For triple panna, field 0 is 000 and field 5 is 555.
        assertEquals("close", placeBets(TRIPLE_PANNA, 10, R.id.closeRadioButton, 0, 5, "000", "555").get(0).getMarketBetType());
    }

    @Test
    public void gridsOpenTheSessionsTheServerTimeAllows() throws Exception {
        // beforeClose opened 3 minutes ago and closes in 3; closed ended 3 minutes ago.
        String[] beforeOpen = market(3, 6);
        String[] beforeClose = market(-3, 3);
        String[] closed = market(-6, -3);
        for (Grid grid : GRIDS) {
            boolean jodi = grid == JODI;
            Activity a = open(grid.screen, grid.game, beforeOpen);
            assertEquals(View.VISIBLE, a.findViewById(R.id.submitBdButton).getVisibility());
            // Jodi has no open/close choice, so it skips the session checks.
            if (!jodi) {
                assertEquals(View.VISIBLE, a.findViewById(R.id.closeRadioButton).getVisibility());
                assertEquals(R.id.openRadioButton, ((RadioGroup) a.findViewById(R.id.sessionRadioGroup)).getCheckedRadioButtonId());
                a = open(grid.screen, grid.game, beforeClose);
                assertEquals(View.GONE, a.findViewById(R.id.openRadioButton).getVisibility());
                assertEquals(R.id.closeRadioButton, ((RadioGroup) a.findViewById(R.id.sessionRadioGroup)).getCheckedRadioButtonId());
                assertEquals(View.VISIBLE, a.findViewById(R.id.submitBdButton).getVisibility());
            }
            // Jodi is refused as soon as the market has opened; the other grids only after it has
            // closed.
            a = open(grid.screen, grid.game, jodi ? beforeClose : closed);
            assertEquals(grid.game, View.GONE, a.findViewById(R.id.submitBdButton).getVisibility());
            assertTrue(dialogText().contains("Market is Closed, Please Try Again Later"));
            dismiss(R.id.button_ok);
        }
    }

    @Test
    public void reviewChecksBalanceDateSessionAndAmountsInOrder() throws Exception {
        String[] m = market(3, 6);
        for (Grid grid : GRIDS) {
            Activity a = open(grid.screen, grid.game, m);
            EditText[] fields = grid.fields.apply(a);
            EditText date = a.findViewById(R.id.dateEditText);
            String today = date.getText().toString();
            RadioGroup session = a.findViewById(R.id.sessionRadioGroup);
            // Ten above the wallet, so the first check to fail is the balance.
            fields[0].setText(String.valueOf(balance() + 10));
            fields[1].setText("5");
            date.setText("");
            if (session != null) {
                session.clearCheck();
            }
            // Each message is the first failure left once the earlier inputs are corrected, so
            // together they prove the order of checks; the last two come from 5 and then "ten".
            String[] messages = {"Insufficient Balance, Please Recharge Now", "Contact Support. Error fetching Date & Time",
                    "Please Select Bet Session Open or Close", "Minimum Bet Amount is 10 Rs", "Minimum Bet Amount is 10 Rs"};
            for (int i = 0; i < messages.length; i++) {
                // Jodi has no session group, so the session step is skipped for it.
                if (session != null || i != 2) {
                    click(a, R.id.submitBtn);
                    assertTrue(grid.game + ": " + dialogText(), dialogText().contains(messages[i]));
                    dismiss(R.id.button_ok);
                }
                // Each branch corrects the input whose message was just shown, so the next check
                // surfaces.
                if (i == 0) {
                    fields[0].setText("20");
                } else if (i == 1) {
                    date.setText(today);
                } else if (i == 2 && session != null) {
                    session.check(R.id.openRadioButton);
                } else if (i == 3) {
                    fields[1].setText("ten");
                }
            }
            // An empty field is skipped, so only the 20 in field 0 is reviewed.
            fields[1].setText("");
            click(a, R.id.submitBtn);
            assertTrue(dialogText().contains("Total Bet Amount\n20 Rs"));
        }
    }

    @Test
    public void reviewDeletesRowsAndCancels() throws Exception {
        String[] m = market(3, 6);
        for (Grid grid : GRIDS) {
            Activity a = open(grid.screen, grid.game, m);
            int wallet = balance();
            EditText[] fields = grid.fields.apply(a);
            fields[1].setText("40");
            fields[2].setText("15");
            click(a, R.id.submitBtn);
            Dialog review = ShadowDialog.getLatestDialog();
            // parentLayout holds one child per bet; tapping child 2 of the first row's inner
            // layout, its delete icon, removes the 40 Rs row.
            LinearLayout rows = review.findViewById(R.id.parentLayout);
            ((ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(0)).getChildAt(2).performClick();
            assertEquals(1, rows.getChildCount());
            assertTrue(grid.game, AppHost.texts(rows).endsWith("\n15 Rs\n"));
            // The totals are recomputed for what is left: 1 bet of 15 Rs.
            assertTrue(grid.game, dialogText().endsWith(review(AppHost.texts(rows), 1, 15, wallet)));
            dismiss(R.id.cancel);
            // Cancel leaves the fields filled, so the new review shows both rows again.
            click(a, R.id.submitBtn);
            review = ShadowDialog.getLatestDialog();
            rows = review.findViewById(R.id.parentLayout);
            for (int i = 0; i < 2; i++) {
                ((ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(0)).getChildAt(2).performClick();
            }
            // Deleting the last row closes the review.
            assertFalse(grid.game, review.isShowing());
            click(a, R.id.submitBtn);
            rows = ShadowDialog.getLatestDialog().findViewById(R.id.parentLayout);
            ((ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(0)).getChildAt(2).performClick();
            // Only the 15 Rs bet remains after deleting the 40 Rs row, so that is what is placed.
            dismiss(R.id.submit);
            assertEquals(wallet - 15, balance());
            assertEquals("15", bets(m[0]).get(0).getBetAmount());
            assertTrue(dialogText().contains("Bid Placed Successfully"));
        }
    }

    @Test
    public void refusedBetsShowTheServersMessage() throws Exception {
        for (Grid grid : GRIDS) {
            String[] m = market(3, 6);
            Activity a = open(grid.screen, grid.game, m);
            int wallet = balance();
            grid.fields.apply(a)[4].setText("25");
            click(a, R.id.submitBtn);
            // Disabled between the review and the submit, so the server refuses the bet when it is
            // placed.
            disable(m[0]);
            dismiss(R.id.submit);
            assertTrue(grid.game + ": " + dialogText(), dialogText().contains("Market is Closed"));
            dismiss(R.id.button_ok);
            // A refused bet keeps the amount in its field and leaves the wallet unchanged.
            assertEquals("25", grid.fields.apply(a)[4].getText().toString());
            assertEquals(wallet, balance());
        }
    }

    @Test
    public void chooserShowsTheWalletAndOpensEachGame() throws Exception {
        String[] m = market(3, 6);
        Activity chooser = open(TypeOfBidding.class, null, m);
        assertEquals(String.valueOf(balance()), text(chooser, R.id.wall_blne));
        Class<?>[] screens = {SingleDigit.class, JodiDigit.class, SinglePanna.class, DoublePanna.class, TripplePanna.class,
                HsLive.class, FsLive.class};
        String[] games = {"Single Digit", "Jodi Digit", "Single Panna", "Double Panna", "Triple Panna", "Half Sangam", "Full Sangam"};
        for (int i = 0; i < games.length; i++) {
            // withText finds the chooser's view by its label.
            WalletTest.withText(chooser.getWindow().getDecorView(), games[i]).performClick();
            // The screen start is awaited before it is read.
            AppHost.waitFor(() -> shadowOf(chooser).peekNextStartedActivity() != null);
            Intent next = shadowOf(chooser).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(games[i], next.getStringExtra("type"));
            assertEquals(m[0], next.getStringExtra("m_name"));
            assertEquals(m[1], next.getStringExtra("open"));
            assertEquals(m[2], next.getStringExtra("close"));
        }
    }

    @Test
    public void chooserShowsBiddingClosedPastTheGamesCutOff() throws Exception {
        // The market opened 3 minutes ago and closes in 3.
        Activity chooser = open(TypeOfBidding.class, null, market(-3, 3));
        for (String game : new String[] {"Jodi Digit", "Half Sangam", "Full Sangam"}) {
            WalletTest.withText(chooser.getWindow().getDecorView(), game).performClick();
            AppHost.waitFor(() -> dialogText().contains("Betting is closed for this market."));
            dismiss(R.id.button_ok);
            assertNull(shadowOf(chooser).getNextStartedActivity());
        }
        // Single Panna still opens, since its close session remains.
        WalletTest.withText(chooser.getWindow().getDecorView(), "Single Panna").performClick();
        AppHost.waitFor(() -> shadowOf(chooser).peekNextStartedActivity() != null);
        assertEquals(SinglePanna.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void titleTapGoesBack() throws Exception {
        String[] m = market(3, 6);
        Class<?>[] screens = {TypeOfBidding.class, SingleDigit.class, JodiDigit.class, SinglePanna.class, DoublePanna.class,
                TripplePanna.class, HsLive.class, FsLive.class, NormalLive.class};
        for (Class<?> screen : screens) {
            // Every screen gets the same extras, which are enough for it to stay open until the
            // title is tapped.
            Activity a = open(screen.asSubclass(Activity.class), "Single Digit", m);
            click(a, R.id.app_name);
            assertTrue(screen.getSimpleName(), a.isFinishing());
        }
    }

    @Test
    public void betScreensOpenedWithoutTheirExtrasCloseAndOpenLogin() {
        Class<?>[] screens = {SingleDigit.class, JodiDigit.class, SinglePanna.class, DoublePanna.class, TripplePanna.class,
                HsLive.class, FsLive.class, NormalLive.class, GDSingleDigit.class, GDJodiDigit.class, BetLiveGD.class};
        for (Class<?> screen : screens) {
            // Started with no extras at all.
            Activity a = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), screen));
            settle();
            assertTrue(screen.getSimpleName(), a.isFinishing());
            Intent next = shadowOf(a).getNextStartedActivity();
            // BetLiveGD finishes without starting any screen; every other screen in the list
            // starts Login.
            assertEquals(screen == BetLiveGD.class ? null : Login.class.getName(), next == null ? null : next.getComponent().getClassName());
        }
    }
}
