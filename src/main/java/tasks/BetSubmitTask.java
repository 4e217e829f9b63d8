package tasks;

import android.content.Context;
import android.widget.EditText;

import app.callbacks.ScreenCallback;

import com.google.gson.Gson;
import com.selnolix.androiid.AutoBid.Bet;
import com.selnolix.androiid.AutoBid.DoublePanna;
import com.selnolix.androiid.AutoBid.GDJodiDigit;
import com.selnolix.androiid.AutoBid.GDSingleDigit;
import com.selnolix.androiid.AutoBid.JodiDigit;
import com.selnolix.androiid.AutoBid.SingleDigit;
import com.selnolix.androiid.AutoBid.SinglePanna;
import com.selnolix.androiid.AutoBid.TripplePanna;
import com.selnolix.androiid.Models.BData;
import com.selnolix.androiid.Retrofit.ApiCall;
import com.selnolix.androiid.Retrofit.ApiCalls;
import com.selnolix.androiid.Retrofit.RetrofitOk;
import com.selnolix.androiid.Retrofit.SharedPref;
import com.selnolix.androiid.Splash;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Date;

import app.bet.ui2.BetHistoryViewHolder;
import app.callbacks.ApiCallback;
import app.callbacks.LiveResponseCallback;

import retrofit2.Call;

/**
 * Runnable posted with a screen and two values; code picks the job. 8 to 14 send the bets of one
 * multi-bet screen (8 DoublePanna, 9 GDJodiDigit, 10 GDSingleDigit, 11 JodiDigit, 12 SingleDigit,
 * 13 SinglePanna, 14 TripplePanna) with the remaining wallet; 15 binds one BetLiveGD bet row; 16
 * asks the time for a Gali Disawar bid type; 17 logs in again from Splash.
 */
public final class BetSubmitTask implements Runnable {
    public final int code;
    /** The first argument, the screen (the adapter for code 15). */
    public final Object activity;
    /** The second argument: the bets, the row holder, the bid type or the stored mobile number. */
    public final Object argument;
    /**
     * The third argument: the dialog's remaining wallet (not sent, see send), the row item, the
     * market opening time ("HH:mm") or the password.
     */
    public final Object value;

    public BetSubmitTask(Object activity, Object argument, Object value, int code) {
        this.code = code;
        this.activity = activity;
        this.argument = argument;
        this.value = value;
    }

    /**
     * Sends the bets as a JSON list of {digit, amount} with the bet time taken from the screen's
     * server time ("MM/dd/yyyy HH:mm:ss aa" to "hh:mm:ss aa", or now if that cannot be read). The
     * reply goes to ScreenCallback callbackId, which hands it to the screen's response callback.
     * The remaining balance sent is the wallet less the bets actually sent: the value the dialog
     * passes still counts rows removed from it after it was built.
     */
    private void send(boolean galiDisawar, String marketName, String session, String playType,
                      EditText date, String serverTime, String playerKey, int walletBalance, int callbackId) {
        int total = 0;
        for (Bet bet : (List<Bet>) argument) {
            total += Integer.parseInt(bet.getAmount());
        }
        String remaining = String.valueOf(walletBalance - total);
        String time;
        try {
            time = new SimpleDateFormat("hh:mm:ss aa").format(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa").parse(serverTime));
        } catch (Exception e) {
            time = new SimpleDateFormat("hh:mm:ss aa").format(new Date());
        }
        Context context = (Context) activity;
        String bets = new Gson().toJson(argument);
        ApiCall api = RetrofitOk.getRetrofitInstance().create(ApiCall.class);
        Call call = galiDisawar
                ? api.betLiveGDMulti(marketName, session, playType, date.getText().toString().trim(), time, bets, remaining, playerKey,
                        SharedPref.getName(context), SharedPref.getPlayerId(context))
                : api.bidLiveMulti(marketName, session, playType, date.getText().toString().trim(), time, bets, remaining, playerKey,
                        SharedPref.getName(context), SharedPref.getPlayerId(context));
        call.enqueue(new ScreenCallback(callbackId, this));
    }

    @Override
    public final void run() {
        switch (code) {
            case 8: {
                DoublePanna panna = (DoublePanna) activity;
                send(false, panna.marketName, panna.sessionLabel, panna.betType, panna.dateInput, panna.timestamp, panna.playerKey, panna.walletBalance, 2);
                return;
            }
            case 9: {
                // A jodi has no session; the type is sent as the session, as BetLiveGD does.
                GDJodiDigit digit = (GDJodiDigit) activity;
                send(true, digit.marketName, "Jodi Digit", digit.betType, digit.dateInput, digit.timestamp, digit.playerKey, digit.walletBalance, 6);
                return;
            }
            case 10: {
                // The session is the chosen side, "Left Digit" or "Right Digit".
                GDSingleDigit digit = (GDSingleDigit) activity;
                send(true, digit.marketName, digit.sessionLabel, digit.betType, digit.dateInput, digit.timestamp, digit.playerKey, digit.walletBalance, 9);
                return;
            }
            case 11: {
                JodiDigit digit = (JodiDigit) activity;
                send(false, digit.marketName, "Jodi Digit", digit.betType, digit.dateEditText, digit.currentDateTime, digit.playerKey, digit.walletBalance, 13);
                return;
            }
            case 12: {
                SingleDigit digit = (SingleDigit) activity;
                send(false, digit.marketName, digit.sessionLabel, digit.betType, digit.dateEditText, digit.currentDateTime, digit.playerKey, digit.walletBalance, 16);
                return;
            }
            case 13: {
                SinglePanna panna = (SinglePanna) activity;
                send(false, panna.marketName, panna.sessionLabel, panna.betType, panna.dateEditText, panna.currentDateTime, panna.playerKey, panna.walletBalance, 19);
                return;
            }
            case 14: {
                TripplePanna panna = (TripplePanna) activity;
                send(false, panna.marketName, panna.sessionLabel, panna.betType, panna.dateEditText, panna.currentDateTime, panna.playerKey, panna.walletBalance, 22);
                return;
            }
            case 15: {
                // One of BetLiveGD's bets of the day; the same text as BidAdapter's played rows, without
                // the status.
                BetHistoryViewHolder holder = (BetHistoryViewHolder) argument;
                BData item = (BData) value;
                holder.date.setText(item.getBetTime() + "\n" + item.getBetDate());
                holder.points.setText(item.getBetAmount() + " Rs");
                holder.betDigit.setText("Digit : " + item.getBetDigit());
                String type = item.getMarketBetType();
                holder.session.setText(type.equals("Left Digit") ? "Left Digit"
                        : type.equals("Right Digit") ? "Right Digit" : type.equals("Jodi Digit") ? "Jodi" : "");
                holder.playType.setText(item.getMarketName() + " (" + item.getPlayType() + ")");
                return;
            }
            case 16:
                RetrofitOk.getRetrofitInstance().create(ApiCalls.class).getCurrentTime().enqueue(new LiveResponseCallback(13, this));
                return;
            default:
                ((Splash) activity).apiCall.loginAccount((String) argument, (String) value).enqueue(new ApiCallback(7, this));
        }
    }
}
