/*
 * Drives the Half Sangam, Full Sangam and single-bet live screens under Robolectric. Each test
 * opens one screen for a market built by MainBiddingTest.market, then asserts on the session
 * radios, field hints, field errors, toasts and wallet. Before every test the backend is set up
 * and a player logged in, so balance() and bets(market) read that player's state. Accepted bids go
 * through placed(). Refused bids are shown by the balance staying where it was.
 */
package com.selnolix.androiid;

import static com.selnolix.androiid.MainBiddingTest.balance;
import static com.selnolix.androiid.MainBiddingTest.bets;
import static com.selnolix.androiid.MainBiddingTest.click;
import static com.selnolix.androiid.MainBiddingTest.dialogText;
import static com.selnolix.androiid.MainBiddingTest.disable;
import static com.selnolix.androiid.MainBiddingTest.market;
import static com.selnolix.androiid.MainBiddingTest.open;
import static com.selnolix.androiid.MainBiddingTest.settle;
import static com.selnolix.androiid.MainBiddingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.selnolix.androiid.Models.BData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import app.callbacks.BiddingTask;
import app.callbacks.LiveResponseCallback;

/** Half Sangam (HsLive), Full Sangam (FsLive) and the single bet (NormalLive). */
@RunWith(RobolectricTestRunner.class)
public class SangamLiveTest {
    /**
     * Runs before each test, in this order: AppHost.backend() first, then the login against that
     * backend.
     */
    @Before
    public void backend() throws Exception {
        AppHost.backend();
        MainBiddingTest.login();
    }

    /**
     * Fills the first digit field, then the second one unless second is null, then the points
     * field. NormalLive has no second field, so its calls pass null. An empty string still
     * overwrites, which lets a test blank the second field.
     */
    private static void type(Activity a, String first, String second, String points) {
        ((EditText) a.findViewById(R.id.digitEditText)).setText(first);
        if (second != null) {
            ((EditText) a.findViewById(R.id.digitEditText2)).setText(second);
        }
        ((EditText) a.findViewById(R.id.ptsEditText)).setText(points);
    }

    /**
     * String.valueOf turns a missing hint into the text "null" instead of throwing, so a wrong
     * screen fails as a plain mismatch.
     */
    private static String hint(Activity a, int layout) {
        return String.valueOf(((TextInputLayout) a.findViewById(layout)).getHint());
    }

    /**
     * A field with no error reads as "null", so an expected message is compared as text rather
     * than failing with a NullPointerException.
     */
    private static String error(Activity a, int field) {
        return String.valueOf(((EditText) a.findViewById(field)).getError());
    }

    /**
     * Gives the checked radio id in the session group, or -1 after clearCheck leaves none checked.
     */
    private static int checked(Activity a) {
        return ((RadioGroup) a.findViewById(R.id.sessionRadioGroup)).getCheckedRadioButtonId();
    }

    /** Submits and checks the bid went through: wallet, today's bids, cleared fields. */
    private static BData placed(Activity a, String market, int wallet, String digit, String points) throws IOException {
        // The expected wallet comes from the balance read before this click. For example, wallet
        // 500 and points "20" must give 480 both from the backend and in the wallet view.
        click(a, R.id.submitBdButton1);
        assertEquals(wallet - Integer.parseInt(points), balance());
        assertEquals(String.valueOf(wallet - Integer.parseInt(points)), text(a, R.id.wall_blne));
        // The today's-bids list must hold a row with the digit and the points on two lines, e.g.
        // "Digit : 123-4", a line break, then "20 Points".
        assertTrue(AppHost.texts(a.findViewById(R.id.todayBdsRecyclerView)).contains("Digit : " + digit + "\n" + points + " Points"));
        // Joining both texts checks with one assertion that both fields were emptied, since
        // leftover text in either makes the result non-empty.
        assertEquals("", text(a, R.id.digitEditText) + text(a, R.id.ptsEditText));
        assertEquals(View.VISIBLE, a.findViewById(R.id.submitBdButton).getVisibility());
        // Index 0 is taken as the bid just placed. The loop in normalLiveTakesOnlyDigitsOfItsType
        // places several bids on one market and still expects index 0 to hold the latest digit.
        List<BData> bets = bets(market);
        assertEquals(digit, bets.get(0).getBetDigit());
        return bets.get(0);
    }

    @Test
    public void halfSangamBeforeOpenTakesAnOpenBid() throws Exception {
        // With market(3, 6) the open session still takes bids: the open radio is checked by
        // default and the close radio is shown as well.
        String[] m = market(3, 6);
        Activity hs = open(HsLive.class, "Half Sangam", m);
        assertEquals(R.id.openRadioButton, checked(hs));
        assertEquals(View.VISIBLE, hs.findViewById(R.id.closeRadioButton).getVisibility());
        // The two hints are joined with a space so one assertion covers both inputs. On the open
        // session the first field asks for the open panel and the second for the close digit.
        assertEquals("Enter Open Panel Enter Close Digit", hint(hs, R.id.digitInputLayout) + " " + hint(hs, R.id.digitInputLayout2));
        // Choosing close swaps the roles to close panel first and open digit second. Switching
        // back to open before typing makes this an open bid.
        click(hs, R.id.closeRadioButton);
        assertEquals("Enter Close Panel Enter Open Digit", hint(hs, R.id.digitInputLayout) + " " + hint(hs, R.id.digitInputLayout2));
        click(hs, R.id.openRadioButton);
        // The balance is read before typing, and the wallet view must already show the same
        // number.
        int wallet = balance();
        assertEquals(String.valueOf(wallet), text(hs, R.id.wall_blne));
        // Panel 123 and digit 4 are stored as one bet digit joined by a hyphen, "123-4".
        type(hs, "123", "4", "20");
        BData bet = placed(hs, m[0], wallet, "123-4", "20");
        // Half Sangam confirms the bid in a dialog, while the Full Sangam and NormalLive tests
        // below read the same words from a toast.
        assertTrue(dialogText().contains("Bid Placed Successfully"));
        // getMarketBetType holds the session ("open") and getPlayType holds the game name.
        assertEquals("open Half Sangam", bet.getMarketBetType() + " " + bet.getPlayType());
    }

    @Test
    public void halfSangamAfterOpenTakesACloseBid() throws Exception {
        // With market(-3, 3) the open radio is gone and close is pre-checked, so no radio click is
        // needed before typing.
        String[] m = market(-3, 3);
        Activity hs = open(HsLive.class, "Half Sangam", m);
        assertEquals(View.GONE, hs.findViewById(R.id.openRadioButton).getVisibility());
        assertEquals(R.id.closeRadioButton, checked(hs));
        assertEquals("Enter Close Panel Enter Open Digit", hint(hs, R.id.digitInputLayout) + " " + hint(hs, R.id.digitInputLayout2));
        type(hs, "456", "7", "15");
        // balance() is passed straight in, so the expected wallet is whatever the player held just
        // before submitting.
        assertEquals("close", placed(hs, m[0], balance(), "456-7", "15").getMarketBetType());
    }

    @Test
    public void halfSangamChecksTheBidBeforeAndWithTheServerTime() throws Exception {
        String[] m = market(3, 6);
        // Cast to HsLive so the test can set openTime on the screen directly later on.
        HsLive hs = (HsLive) open(HsLive.class, "Half Sangam", m);
        int wallet = balance();
        ((RadioGroup) hs.findViewById(R.id.sessionRadioGroup)).clearCheck();
        // With no session checked, submit stops at a toast.
        click(hs, R.id.submitBdButton1);
        assertEquals("Choose Session ", ShadowToast.getTextOfLatestToast());
        click(hs, R.id.openRadioButton);
        // From here each step fixes the error just shown and exposes the next one. The assertions
        // therefore follow the order in which the screen reports its checks: panel, digit, minimum
        // points, balance, panel validity, then market state.
        click(hs, R.id.submitBdButton1);
        assertEquals("Enter Bid Panel", error(hs, R.id.digitEditText));
        type(hs, "123", "", "20");
        click(hs, R.id.submitBdButton1);
        assertEquals("Enter Bid Digit", error(hs, R.id.digitEditText2));
        // Five points is under the 10-point minimum.
        type(hs, "123", "4", "5");
        click(hs, R.id.submitBdButton1);
        assertEquals("Minimum Bid 10 Rupees", error(hs, R.id.ptsEditText));
        // wallet + 10 is above the minimum and above the balance, so only the balance check can
        // refuse it.
        type(hs, "123", "4", String.valueOf(wallet + 10));
        click(hs, R.id.submitBdButton1);
        assertEquals("Insufficient Balance, Please Recharge", error(hs, R.id.ptsEditText));
        // A two-digit "12" panel gets past the earlier checks and is refused as an invalid panel,
        // and the submit button stays shown.
        type(hs, "12", "4", "20");
        click(hs, R.id.submitBdButton1);
        assertEquals("Enter Valid Panel", error(hs, R.id.digitEditText));
        assertEquals(View.VISIBLE, hs.findViewById(R.id.submitBdButton).getVisibility());
        type(hs, "123", "4", "20");
        // After disable(m[0]) the same valid bid is answered with "Market is Closed" and no
        // trailing space.
        disable(m[0]);
        click(hs, R.id.submitBdButton1);
        assertEquals("Market is Closed", ShadowToast.getTextOfLatestToast());
        // Setting openTime to "00:00" gives a closed message ending in a space, which tells this
        // path apart from the disabled-market toast above.
        hs.openTime = "00:00";
        click(hs, R.id.submitBdButton1);
        assertEquals("Market is Closed ", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, hs.findViewById(R.id.submitBdButton).getVisibility());
        // None of the refused submits changed the wallet.
        assertEquals(wallet, balance());
    }

    @Test
    public void halfSangamAfterCloseShowsClosedAndOkLeaves() throws Exception {
        // With market(-6, -3) the submit button and the close radio are hidden, and a dialog says
        // betting is closed.
        Activity hs = open(HsLive.class, "Half Sangam", market(-6, -3));
        assertEquals(View.GONE, hs.findViewById(R.id.submitBdButton).getVisibility());
        assertEquals(View.GONE, hs.findViewById(R.id.closeRadioButton).getVisibility());
        assertTrue(dialogText().contains("Betting is closed for this market."));
        // Pressing the dialog's OK button finishes the activity.
        MainBiddingTest.dismiss(R.id.button_ok);
        assertTrue(hs.isFinishing());
    }

    @Test
    public void halfSangamAsksTheTimeAgainWhenItsRequestFails() throws Exception {
        HsLive hs = (HsLive) open(HsLive.class, "Half Sangam", market(3, 6));
        // The open radio and session label are changed by hand first, so the restore made by the
        // failure path can be seen.
        hs.openRadio.setVisibility(View.GONE);
        hs.sessionLabel = "";
        // Calls onFailure of a LiveResponseCallback built with 21 and a BiddingTask for this
        // screen, passing a null call and an IOException.
        new LiveResponseCallback(21, new BiddingTask(hs, 0)).onFailure(null, new IOException("no route"));
        // settle() runs before the views are read, so the checks see the state after the failure
        // handling.
        settle();
        // After the failed request the screen is back in its open-session state: open radio shown
        // and session label "open".
        assertEquals(View.VISIBLE, hs.openRadio.getVisibility());
        assertEquals("open", hs.sessionLabel);
    }

    @Test
    public void fullSangamPlacesABidBeforeOpen() throws Exception {
        String[] m = market(3, 6);
        Activity fs = open(FsLive.class, "Full Sangam", m);
        // Full Sangam asks for two panels, open first and close second, and the test never touches
        // a session radio.
        assertEquals("Enter Open Panel Enter Close Panel", hint(fs, R.id.digitInputLayout) + " " + hint(fs, R.id.digitInputLayout2));
        int wallet = balance();
        assertEquals(String.valueOf(wallet), text(fs, R.id.wall_blne));
        type(fs, "123", "456", "20");
        // The two panels are stored together as "123-456".
        BData bet = placed(fs, m[0], wallet, "123-456", "20");
        assertEquals("Bid Placed Successfully", ShadowToast.getTextOfLatestToast());
        // Both the bet type and the play type read "Full Sangam".
        assertEquals("Full Sangam Full Sangam", bet.getMarketBetType() + " " + bet.getPlayType());
    }

    @Test
    public void fullSangamChecksTheBid() throws Exception {
        FsLive fs = (FsLive) open(FsLive.class, "Full Sangam", market(3, 6));
        int wallet = balance();
        // Submitting the blank form flags the open panel first.
        click(fs, R.id.submitBdButton1);
        assertEquals("Enter Open Bid Panel", error(fs, R.id.digitEditText));
        type(fs, "123", "", "20");
        click(fs, R.id.submitBdButton1);
        assertEquals("Enter Close Bid Panel", error(fs, R.id.digitEditText2));
        // Nine points is one below the minimum of 10.
        type(fs, "123", "456", "9");
        click(fs, R.id.submitBdButton1);
        assertEquals("Minimum Bid 10 Rupees", error(fs, R.id.ptsEditText));
        // wallet + 1 is one point over the balance.
        type(fs, "123", "456", String.valueOf(wallet + 1));
        click(fs, R.id.submitBdButton1);
        assertEquals("Insufficient Balance, Please Recharge", error(fs, R.id.ptsEditText));
        // Here the short close panel "45" is flagged on the second field.
        type(fs, "123", "45", "20");
        click(fs, R.id.submitBdButton1);
        assertEquals("Enter Valid Panel", error(fs, R.id.digitEditText2));
        type(fs, "123", "456", "20");
        // Full Sangam uses the same trailing-space closed toast as Half Sangam.
        fs.openTime = "00:00";
        click(fs, R.id.submitBdButton1);
        assertEquals("Market is Closed ", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, fs.findViewById(R.id.submitBdButton).getVisibility());
        // The refused submits left the balance untouched.
        assertEquals(wallet, balance());
    }

    @Test
    public void normalLiveSetsSessionAndDigitFieldByTimeAndType() throws Exception {
        // Single Digit on a market(3, 6) market starts with the open session checked.
        Activity single = open(NormalLive.class, "Single Digit", market(3, 6));
        assertEquals(R.id.openRadioButton, checked(single));
        assertEquals("Enter Single Digit", hint(single, R.id.digitInputLayout));
        ((EditText) single.findViewById(R.id.digitEditText)).setText("12");
        assertEquals("1", text(single, R.id.digitEditText));
        Activity jodi = open(NormalLive.class, "Jodi Digit", market(3, 6));
        // Jodi Digit hides both the session radio group and its label.
        assertEquals(View.GONE, jodi.findViewById(R.id.sessionRadioGroup).getVisibility());
        assertEquals(View.GONE, jodi.findViewById(R.id.chooseSessionTextView).getVisibility());
        assertEquals("Enter Jodi", hint(jodi, R.id.digitInputLayout));
        // Double Panna on a market(-3, 3) market hides open and pre-checks close, as Half Sangam
        // does.
        Activity panna = open(NormalLive.class, "Double Panna", market(-3, 3));
        assertEquals(View.GONE, panna.findViewById(R.id.openRadioButton).getVisibility());
        assertEquals(R.id.closeRadioButton, checked(panna));
        assertEquals("Enter Double Panna", hint(panna, R.id.digitInputLayout));
        // Triple Panna on a market(-6, -3) market hides submit, and the dialog's OK finishes the
        // screen.
        Activity closed = open(NormalLive.class, "Triple Panna", market(-6, -3));
        assertEquals(View.GONE, closed.findViewById(R.id.submitBdButton).getVisibility());
        MainBiddingTest.dismiss(R.id.button_ok);
        assertTrue(closed.isFinishing());
    }

    @Test
    public void normalLivePlacesASingleBet() throws Exception {
        String[] m = market(3, 6);
        Activity live = open(NormalLive.class, "Single Digit", m);
        int wallet = balance();
        assertEquals(String.valueOf(wallet), text(live, R.id.wall_blne));
        // Close is picked even though the open session is still offered, and the stored bet keeps
        // that choice.
        click(live, R.id.closeRadioButton);
        // null skips the second field, which the single bet does not have.
        type(live, "7", null, "30");
        BData bet = placed(live, m[0], wallet, "7", "30");
        assertEquals("Bid Placed Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("close Single Digit", bet.getMarketBetType() + " " + bet.getPlayType());
    }

    @Test
    public void normalLiveTakesOnlyDigitsOfItsType() throws Exception {
        String[] m = market(3, 6);
        // Each row holds the play type, a digit its screen refuses, the expected error, and a
        // digit it then accepts. For example, Jodi refuses "1" with "Enter Valid Jodi" and takes
        // "09".
        String[][] cases = {{"Jodi Digit", "1", "Enter Valid Jodi", "09"}, {"Single Panna", "112", "Enter Valid Single Panna", "139"},
                {"Double Panna", "123", "Enter Valid Double Panna", "229"}, {"Triple Panna", "112", "Enter Valid Triple Panna", "777"}};
        for (String[] c : cases) {
            // Each case opens a fresh screen on the same market. The balance is read again because
            // every accepted case spends 10.
            Activity live = open(NormalLive.class, c[0], m);
            int wallet = balance();
            // Ten points is exactly the minimum, so only the digit can fail.
            type(live, c[1], null, "10");
            click(live, R.id.submitBdButton1);
            assertEquals(c[2], error(live, R.id.digitEditText));
            assertEquals(wallet, balance());
            type(live, c[3], null, "10");
            // The stored play type must equal the name the screen was opened with.
            assertEquals(c[0], placed(live, m[0], wallet, c[3], "10").getPlayType());
        }
    }
}
