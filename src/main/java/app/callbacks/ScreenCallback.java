/*
 * Takes the reply to each request tagged by id and writes the outcome straight into the screen
 * that asked for it. It casts target to the task type that the id implies, reaches the activity
 * through that task, and sets the activity's fields and views. An id paired with the wrong target
 * type fails with a ClassCastException at the first cast. For most ids, a transport failure or an
 * HTTP error reply calls the screen's own load or refresh method again instead of showing an
 * error. Bet submits are forwarded to a new per-screen callback built with this object, which
 * reads the screen back through target.
 */
package app.callbacks;

import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selnolix.androiid.AddMeNow;
import com.selnolix.androiid.AutoBid.DoublePanna;
import com.selnolix.androiid.AutoBid.GDJodiDigit;
import com.selnolix.androiid.AutoBid.GDSingleDigit;
import com.selnolix.androiid.AutoBid.JodiDigit;
import com.selnolix.androiid.AutoBid.SingleDigit;
import com.selnolix.androiid.AutoBid.SinglePanna;
import com.selnolix.androiid.AutoBid.TripplePanna;
import com.selnolix.androiid.BHistory;
import com.selnolix.androiid.FsLive;
import com.selnolix.androiid.Models.BPojo;
import com.selnolix.androiid.Models.CurrentTime;
import com.selnolix.androiid.Models.DepositPojo;
import com.selnolix.androiid.Models.UserDataModel;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import tasks.ScreenTask;
import app.bet.ui.ApiRequestTask;
import app.bet.ui.BidPanelInit;
import app.bet.ui.DoublePannaResponseCallback;
import app.bet.ui.GDJodiDigitGridSetup;
import app.bet.ui.GDJodiDigitResponseCallback;
import app.bet.ui.GDSingleDigitGridSetup;
import app.bet.ui.GDSingleDigitResponseCallback;
import app.bet.ui.JodiDigitGridSetup;
import app.bet.ui.JodiDigitResponseCallback;
import app.bet.ui.SingleDigitGridSetup;
import app.bet.ui.SingleDigitResponseCallback;
import app.bet.ui.SinglePannaResponseCallback;
import app.bet.ui.SinglePannaSetupTask;
import app.bet.ui.TripplePannaResponseCallback;
import app.bet.ui.TripplePannaSetupTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import xyz.hasnat.sweettoast.SweetToast;

/**
 * Shared Retrofit callback; {@code id} selects the screen and request the response belongs to, and
 * {@code target} carries the task that sent it. Time checks (3, 7, 10, 14, 17, 20, 23) store the server
 * time on the bet screen and open or close its sessions; wallet loads (1, 18, 21, 24, 25) show the
 * balance; history loads (0, 26, 29) fill the lists; the multi-bet submits (2, 6, 9, 13, 16, 19, 22)
 * are handed to the screen's response callback; 27 and 28 are the Full Sangam time check and submit.
 */
public final class ScreenCallback implements Callback {
    /**
     * Chooses the branch in both onResponse and onFailure. It must match the request that was
     * enqueued, because the branch decides how target and the body are cast.
     */
    public final int id;
    /**
     * The object that sent the request: a ScreenTask, ApiRequestTask, BidSubmitTask, AddMeNowTask
     * or a screen setup task, depending on id. The branches read the screen from it.
     */
    public final Object target;

    public ScreenCallback(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    /** Today at the server's hour, minute and second, in the pattern the screens compare as text. */
    private static String serverTime(Response response) {
        // The body must be a CurrentTime. Only its hour, minute and second are used and the date
        // stays today's on the device, so the result is the device's date with the server's clock
        // time.
        CurrentTime time = (CurrentTime) response.body();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, time.getHour());
        calendar.set(Calendar.MINUTE, time.getMinute());
        calendar.set(Calendar.SECOND, time.getSeconds());
        // Within one day, comparing two such strings as text follows time order, because the date
        // prefix matches and HH is a zero-padded 24-hour field. The trailing aa marker does not
        // change that order.
        return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa").format(calendar.getTime());
    }

    /** True while {@code now} sorts before today's "HH:mm" {@code time}, as the screens' own checks do. */
    private static boolean isBefore(String now, String time) {
        // time must be "HH:mm" with numeric parts. Without a colon, parts[1] throws
        // ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        String[] parts = time.split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
        // Seconds are set to zero, so the limit is the start of that minute. With "10:00", a now
        // ending 09:59:59 AM sorts before 10:00:00 AM and returns true, while exactly 10:00:00
        // returns false.
        calendar.set(Calendar.SECOND, 0);
        return now.compareTo(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa").format(calendar.getTime())) < 0;
    }

    /** The points of a successful user-data reply with status "true", else null. */
    private static String points(Response response) {
        UserDataModel model = (UserDataModel) response.body();
        // An empty body, or any status other than "true" (compared ignoring case), gives null, so
        // callers leave the shown balance as it is.
        if (model != null && model.getStatus().equalsIgnoreCase("true")) {
            return model.getData().getPoints();
        }
        return null;
    }

    /**
     * Shows the sessions still open at the server's time: both before the opening time (Open
     * chosen), only Close before the closing time; else neither, and the submit card is hidden.
     * Returns false when the market is closed.
     */
    private static boolean showSessions(boolean beforeOpen, boolean beforeClose, CompoundButton open,
                                        CompoundButton close, View submit) {
        // Example: past opening but before closing gives beforeOpen false and beforeClose true.
        // Open is hidden, Close stays visible and is checked, and the submit card is left as it
        // was.
        open.setVisibility(beforeOpen ? View.VISIBLE : View.GONE);
        close.setVisibility(beforeOpen || beforeClose ? View.VISIBLE : View.GONE);
        if (beforeOpen) {
            open.setChecked(true);
        } else if (beforeClose) {
            close.setChecked(true);
        } else {
            // The submit card is only hidden here; this method never makes it visible again.
            submit.setVisibility(View.GONE);
        }
        return beforeOpen || beforeClose;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (id) {
            // target must be a ScreenTask whose target is AddMeNow. Only an HTTP success with
            // status "true" changes anything; any other reply leaves the screen untouched, as a
            // failure does.
            case 0: {
                // Deposit history of AddMeNow, as ApiCallback 12 does for the withdrawals.
                AddMeNow activity = (AddMeNow) ((ScreenTask) target).target;
                if (response.isSuccessful() && ((DepositPojo) response.body()).getStatus().equalsIgnoreCase("true")) {
                    activity.historyItems = new ArrayList<>(((DepositPojo) response.body()).getData());
                    if (activity.historyItems.size() > 0) {
                        // The layout is shown for a non-empty list but never hidden here, while
                        // the adapter is set even when the list is empty.
                        activity.historyLayout.setVisibility(View.VISIBLE);
                    }
                    activity.historyRecycler.setAdapter(new MarketAdapter(activity, activity.historyItems));
                }
                return;
            }
            case 1: {
                // A successful reply whose status is not "true" leaves the balance text unchanged.
                // Only an HTTP error loads it again, with the same task.data.
                AddMeNowTask task = (AddMeNowTask) target;
                if (response.isSuccessful()) {
                    String points = points(response);
                    if (points != null) {
                        task.addMeNow.balanceTextView.setText(points);
                    }
                } else {
                    task.addMeNow.loadBalance(task.data);
                }
                return;
            }
            case 3: {
                DoublePanna panna = ((BidPanelInit) target).panna;
                if (!response.isSuccessful()) {
                    panna.loadData();
                    return;
                }
                // The server time is stored on the screen before the open and close checks run,
                // and each check is passed the whole screen.
                panna.timestamp = serverTime(response);
                if (!showSessions(DoublePanna.isBiddingOpen(panna, panna.openTime), DoublePanna.isBiddingOpen(panna, panna.closeTime),
                        panna.openButton, panna.closeButton, panna.submitCard)) {
                    // The literal string "null" marks a closed market in sessionLabel. With both
                    // checks false, showSessions has already hidden both buttons and the submit
                    // card.
                    panna.sessionLabel = "null";
                    panna.showErrorDialog("Market is Closed, Please Try Again Later");
                }
                return;
            }
            case 7: {
                // Gali Disawar markets have one time: bets close at the opening time.
                GDJodiDigit digit = ((GDJodiDigitGridSetup) target).digit;
                if (!response.isSuccessful()) {
                    digit.loadData();
                    return;
                }
                digit.timestamp = serverTime(response);
                // Only the opening time is checked. There are no session buttons, so a closed
                // market just hides the submit card and shows the alert.
                if (!GDJodiDigit.isBiddingOpen(digit, digit.openTime)) {
                    digit.submitCard.setVisibility(View.GONE);
                    digit.sessionLabel = "null";
                    digit.showErrorDialog("Market is Closed, Please Try Again Later");
                }
                return;
            }
            case 10: {
                GDSingleDigit digit = ((GDSingleDigitGridSetup) target).digit;
                if (!response.isSuccessful()) {
                    digit.loadData();
                    return;
                }
                // The server time is stored before the opening-time check below. Because false is
                // passed as the close check, Close shows only alongside Open and Open is the one
                // checked. After the opening time, both buttons and the submit card are hidden.
                digit.timestamp = serverTime(response);
                // Left and Right Digit both close at the opening time.
                if (!showSessions(GDSingleDigit.isBiddingOpen(digit, digit.openTime), false,
                        digit.openButton, digit.closeButton, digit.submitCard)) {
                    digit.sessionLabel = "null";
                    digit.showErrorDialog("Market is Closed, Please Try Again Later");
                }
                return;
            }
            case 14: {
                // A jodi closes at the opening time.
                JodiDigit digit = ((JodiDigitGridSetup) target).digit;
                if (!response.isSuccessful()) {
                    // JodiDigit retries with fetchMarketData and stores the time in
                    // currentDateTime instead of timestamp; otherwise it works like case 7.
                    digit.fetchMarketData();
                    return;
                }
                digit.currentDateTime = serverTime(response);
                if (!JodiDigit.isBiddingOpen(digit, digit.openTime)) {
                    digit.submitBidCard.setVisibility(View.GONE);
                    digit.sessionLabel = "null";
                    JodiDigit.showMarketClosedAlert(digit);
                }
                return;
            }
            case 17: {
                SingleDigit digit = ((SingleDigitGridSetup) target).digit;
                if (!response.isSuccessful()) {
                    digit.fetchMarketData();
                    return;
                }
                digit.currentDateTime = serverTime(response);
                // Two-session screen: once the opening time has passed, Close alone stays
                // available until the closing time.
                if (!showSessions(SingleDigit.isBiddingOpen(digit, digit.openTime), SingleDigit.isBiddingOpen(digit, digit.closeTime),
                        digit.openRadioButton, digit.closeRadioButton, digit.submitBidCard)) {
                    digit.sessionLabel = "null";
                    SingleDigit.showMarketClosedAlert(digit);
                }
                return;
            }
            case 20: {
                SinglePanna panna = ((SinglePannaSetupTask) target).panna;
                if (!response.isSuccessful()) {
                    // SinglePanna follows case 17 field for field.
                    panna.fetchMarketData();
                    return;
                }
                panna.currentDateTime = serverTime(response);
                if (!showSessions(SinglePanna.isBiddingOpen(panna, panna.openTime), SinglePanna.isBiddingOpen(panna, panna.closeTime),
                        panna.openRadioButton, panna.closeRadioButton, panna.submitBidCard)) {
                    panna.sessionLabel = "null";
                    SinglePanna.showMarketClosedAlert(panna);
                }
                return;
            }
            case 23: {
                TripplePanna panna = ((TripplePannaSetupTask) target).panna;
                if (!response.isSuccessful()) {
                    // TripplePanna retries through checkConnectionAndLoad rather than
                    // fetchMarketData.
                    panna.checkConnectionAndLoad();
                    return;
                }
                panna.currentDateTime = serverTime(response);
                if (!showSessions(TripplePanna.isBiddingOpen(panna, panna.openTime), TripplePanna.isBiddingOpen(panna, panna.closeTime),
                        panna.openRadioButton, panna.closeRadioButton, panna.submitBidCard)) {
                    panna.sessionLabel = "null";
                    TripplePanna.showMarketClosedAlert(panna);
                }
                return;
            }
            case 18: {
                // task.target is the SingleDigit screen, and task.argument is the player key,
                // passed back to refreshWalletBalance on an HTTP error.
                ApiRequestTask task = (ApiRequestTask) target;
                SingleDigit digit = (SingleDigit) task.target;
                if (response.isSuccessful()) {
                    String points = points(response);
                    if (points != null) {
                        digit.walletBalanceTextView.setText(points);
                        // points must be a whole number written as text: "1500" sets walletBalance
                        // to 1500, next to the shown text.
                        digit.walletBalance = Integer.parseInt(points);
                    }
                } else {
                    digit.refreshWalletBalance((String) task.argument);
                }
                return;
            }
            case 21: {
                ApiRequestTask task = (ApiRequestTask) target;
                SinglePanna panna = (SinglePanna) task.target;
                if (response.isSuccessful()) {
                    String points = points(response);
                    if (points != null) {
                        panna.walletBalanceTextView.setText(points);
                        // Same handling as case 18, for SinglePanna.
                        panna.walletBalance = Integer.parseInt(points);
                    }
                } else {
                    panna.refreshWalletBalance((String) task.argument);
                }
                return;
            }
            case 24: {
                ApiRequestTask task = (ApiRequestTask) target;
                TripplePanna panna = (TripplePanna) task.target;
                if (response.isSuccessful()) {
                    String points = points(response);
                    if (points != null) {
                        panna.walletBalanceTextView.setText(points);
                        // Same rule as case 18: the text is set first, then the parsed number is
                        // stored.
                        panna.walletBalance = Integer.parseInt(points);
                    }
                } else {
                    panna.refreshWalletBalance((String) task.argument);
                }
                return;
            }
            case 25: {
                ApiRequestTask task = (ApiRequestTask) target;
                BHistory history = (BHistory) task.target;
                if (response.isSuccessful()) {
                    String points = points(response);
                    if (points != null) {
                        // BHistory only shows the balance as text and keeps no numeric copy.
                        history.balanceTextView.setText(points);
                    }
                } else {
                    history.fetchUserData((String) task.argument);
                }
                return;
            }
            case 26: {
                // Bid history, as ApiCallback 10 does for WHistory.
                BHistory history = (BHistory) ((ScreenTask) target).target;
                if (response.isSuccessful()) {
                    BPojo body = (BPojo) response.body();
                    // Three outcomes: a non-empty list shows the recycler, and an empty list or a
                    // status other than "true" shows the no-history text. Only an HTTP error, or a
                    // failure, also calls refreshHistory.
                    if (body.getStatus().equalsIgnoreCase("true")) {
                        history.historyList = new ArrayList<>(body.getData());
                        if (history.historyList.size() > 0) {
                            history.noHistoryTextView.setVisibility(View.GONE);
                            history.historyRecycler.setVisibility(View.VISIBLE);
                        } else {
                            history.noHistoryTextView.setVisibility(View.VISIBLE);
                            history.historyRecycler.setVisibility(View.GONE);
                        }
                        history.loadingBar.setVisibility(View.GONE);
                        // BidAdapter is built with 0 here and with 1 in case 29, the FsLive list.
                        history.historyRecycler.setAdapter(new BidAdapter(history, history.historyList, 0));
                    } else {
                        history.noHistoryTextView.setVisibility(View.VISIBLE);
                        history.historyRecycler.setVisibility(View.GONE);
                        history.loadingBar.setVisibility(View.GONE);
                    }
                } else {
                    history.noHistoryTextView.setVisibility(View.VISIBLE);
                    history.historyRecycler.setVisibility(View.GONE);
                    history.loadingBar.setVisibility(View.GONE);
                    history.refreshHistory();
                }
                return;
            }
            case 27: {
                // Full Sangam: both panels are bet before the market opens.
                FsLive live = ((BidClickListener) ((ScreenTask) target).target).live;
                if (response.isSuccessful()) {
                    live.currentTime = serverTime(response);
                    // Any HTTP error, or a server time at or after the opening time, falls through
                    // to showMarketClosed.
                    if (isBefore(live.currentTime, live.openTime)) {
                        // Each panel must be exactly three characters. The first field that is not
                        // gets the error and focus, loading is hidden, and nothing is sent; for
                        // example "12" in the first field stops here even if the second holds
                        // "345".
                        if (live.digitEditText.length() != 3) {
                            live.hideLoading();
                            live.digitEditText.setError("Enter Valid Panel");
                            live.digitEditText.requestFocus();
                            return;
                        }
                        if (live.digitEditText2.length() != 3) {
                            live.hideLoading();
                            live.digitEditText2.setError("Enter Valid Panel");
                            live.digitEditText2.requestFocus();
                            return;
                        }
                        // Posting defers BidSubmitTask to a later turn of the current thread's
                        // Looper, after this callback has returned.
                        new Handler().post(new BidSubmitTask(live, 0));
                        return;
                    }
                }
                FsLive.showMarketClosed(live);
                return;
            }
            case 28: {
                FsLive live = ((BidSubmitTask) target).live;
                if (response.isSuccessful()) {
                    try {
                        // The body is read back as JSON, as in the bet response callbacks. A
                        // missing status or msg throws and ends in the catch.
                        JSONObject object = new JSONObject(new Gson().toJson((JsonObject) response.body()));
                        if (object.getString("status").equalsIgnoreCase("true")) {
                            // On success the user data and today's bids are reloaded, and all
                            // three inputs are cleared before loading is hidden.
                            live.fetchUserData(live.playerKey);
                            live.loadTodayBids();
                            SweetToast.success(live, object.getString("msg"));
                            live.digitEditText.getText().clear();
                            live.digitEditText2.getText().clear();
                            live.pointsEditText.getText().clear();
                            live.hideLoading();
                            return;
                        }
                        // A status other than "true" shows the closed state and then the server's
                        // msg as an error toast.
                        FsLive.showMarketClosed(live);
                        SweetToast.error(live, object.getString("msg"));
                        return;
                    } catch (Exception e) {
                        // An unreadable reply is handled like a failed submit below.
                    }
                }
                // Reached on an HTTP error or an unreadable body.
                FsLive.showMarketClosed(live);
                return;
            }
            case 29: {
                FsLive live = ((BidSubmitTask) target).live;
                if (response.isSuccessful()) {
                    // target is the BidSubmitTask. A status other than "true" leaves the list as
                    // it was, and the layout is shown only for a non-empty list.
                    BPojo body = (BPojo) response.body();
                    if (body.getStatus().equalsIgnoreCase("true")) {
                        live.bidList = new ArrayList<>(body.getData());
                        if (live.bidList.size() > 0) {
                            live.todayBidsLayout.setVisibility(View.VISIBLE);
                        }
                        live.todayBidsRecycler.setAdapter(new BidAdapter(live, live.bidList, 1));
                    }
                } else {
                    live.loadTodayBids();
                }
                return;
            }
            // Each bet submit goes to a new per-screen callback built with this object, which gets
            // the screen back through target. mode is 0 here and 1 in onFailure.
            case 2:
                new DoublePannaResponseCallback(this, 0).onResponse(call, response);
                return;
            case 6:
                new GDJodiDigitResponseCallback(this, 0).onResponse(call, response);
                return;
            case 9:
                new GDSingleDigitResponseCallback(this, 0).onResponse(call, response);
                return;
            case 13:
                new JodiDigitResponseCallback(this, 0).onResponse(call, response);
                return;
            case 16:
                new SingleDigitResponseCallback(this, 0).onResponse(call, response);
                return;
            case 19:
                new SinglePannaResponseCallback(this, 0).onResponse(call, response);
                return;
            // Any id not matched above, 22 included, is treated as a TripplePanna submit, so
            // target must fit that callback.
            default:
                new TripplePannaResponseCallback(this, 0).onResponse(call, response);
        }
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        // Failure handling follows the HTTP-error branches of onResponse: loads call their loader
        // again, 27 and 28 show the market as closed, and submits are handed to their per-screen
        // callback.
        switch (id) {
            case 0:
                // A failed deposit-history load does nothing, so the list stays as it was.
                return;
            case 1: {
                AddMeNowTask task = (AddMeNowTask) target;
                task.addMeNow.loadBalance(task.data);
                return;
            }
            case 3:
                ((BidPanelInit) target).panna.loadData();
                return;
            case 7:
                ((GDJodiDigitGridSetup) target).digit.loadData();
                return;
            case 10:
                ((GDSingleDigitGridSetup) target).digit.loadData();
                return;
            case 14:
                ((JodiDigitGridSetup) target).digit.fetchMarketData();
                return;
            case 17:
                ((SingleDigitGridSetup) target).digit.fetchMarketData();
                return;
            case 20:
                ((SinglePannaSetupTask) target).panna.fetchMarketData();
                return;
            case 23:
                ((TripplePannaSetupTask) target).panna.checkConnectionAndLoad();
                return;
            case 18: {
                ApiRequestTask task = (ApiRequestTask) target;
                ((SingleDigit) task.target).refreshWalletBalance((String) task.argument);
                return;
            }
            case 21: {
                ApiRequestTask task = (ApiRequestTask) target;
                ((SinglePanna) task.target).refreshWalletBalance((String) task.argument);
                return;
            }
            case 24: {
                ApiRequestTask task = (ApiRequestTask) target;
                ((TripplePanna) task.target).refreshWalletBalance((String) task.argument);
                return;
            }
            case 25: {
                ApiRequestTask task = (ApiRequestTask) target;
                ((BHistory) task.target).fetchUserData((String) task.argument);
                return;
            }
            // Same steps as the HTTP-error branch of case 26, including the refreshHistory retry.
            case 26: {
                BHistory history = (BHistory) ((ScreenTask) target).target;
                history.noHistoryTextView.setVisibility(View.VISIBLE);
                history.historyRecycler.setVisibility(View.GONE);
                history.loadingBar.setVisibility(View.GONE);
                history.refreshHistory();
                return;
            }
            case 27:
                FsLive.showMarketClosed(((BidClickListener) ((ScreenTask) target).target).live);
                return;
            case 28:
                FsLive.showMarketClosed(((BidSubmitTask) target).live);
                return;
            case 29:
                ((BidSubmitTask) target).live.loadTodayBids();
                return;
            case 2:
                new DoublePannaResponseCallback(this, 1).onFailure(call, throwable);
                return;
            case 6:
                new GDJodiDigitResponseCallback(this, 1).onFailure(call, throwable);
                return;
            case 9:
                new GDSingleDigitResponseCallback(this, 1).onFailure(call, throwable);
                return;
            case 13:
                new JodiDigitResponseCallback(this, 1).onFailure(call, throwable);
                return;
            case 16:
                new SingleDigitResponseCallback(this, 1).onFailure(call, throwable);
                return;
            case 19:
                new SinglePannaResponseCallback(this, 1).onFailure(call, throwable);
                return;
            default:
                new TripplePannaResponseCallback(this, 1).onFailure(call, throwable);
        }
    }
}
