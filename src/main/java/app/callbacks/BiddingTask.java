/*
 * Runnable bound to an HsLive bidding screen that performs one step of live bidding, chosen by
 * selector. Selector 0 fetches the server's current time. Selector 1 places a bid from the
 * screen's fields. Any other value loads the bids already played for the market, bet type and
 * date. Each request goes to a LiveResponseCallback with its own tag (21, 22 or 23) and this task,
 * and ResponseTask and LiveRefreshTask reach the screen again through live. The bid step reads
 * live.currentTime, so that field needs a value before selector 1 runs.
 */
package app.callbacks;

import com.selnolix.androiid.HsLive;
import com.selnolix.androiid.Retrofit.ApiCall;
import com.selnolix.androiid.Retrofit.RetrofitOk;
import com.selnolix.androiid.Retrofit.SharedPref;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class BiddingTask implements Runnable {
    public final int selector;
    /**
     * Screen that supplies every request parameter and that the response handlers act on.
     */
    public final HsLive live;

    public BiddingTask(HsLive live, int selector) {
        this.selector = selector;
        this.live = live;
    }

    @Override
    public void run() {
        switch (selector) {
            case 0:
                RetrofitOk.getRetrofitInstance().create(ApiCall.class).getCurrentTime()
                        .enqueue(new LiveResponseCallback(21, this));
                break;

            case 1:
                // The date part of currentTime is dropped and the time is printed again in 12-hour
                // form with an AM/PM marker, so a parsed time of 21:05:07 comes out as 09:05:07
                // PM.
                DateFormat in = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa");
                SimpleDateFormat out = new SimpleDateFormat("hh:mm:ss aa");
                String formattedTime;
                try {
                    formattedTime = out.format(in.parse(live.currentTime));
                } catch (ParseException e) {
                    // If currentTime does not match the input pattern, the device time is
                    // used and the bid is still sent.
                    formattedTime = out.format(new Date());
                }


                // The name and player id are read from SharedPref with this screen as context and
                // are sent as the last two bid fields.
                String playerName = SharedPref.getName(live);
                String playerId = SharedPref.getPlayerId(live);

                // The two digit fields are trimmed and joined with a hyphen, so "12" and "34"
                // become "12-34". The balance sent is walletBalance minus the points entered, so 500 and
                // 50 send "450". Non-numeric points throw here, before any request is sent.
                RetrofitOk.getRetrofitInstance().create(ApiCall.class).bidLive(
                                live.marketName,
                                live.sessionLabel,
                                live.betType,
                                live.dateEditText.getText().toString().trim(),
                                formattedTime,
                                live.digitEditText.getText().toString().trim() + "-" + live.digitEditText2.getText().toString().trim(),
                                live.pointsEditText.getText().toString().trim(),
                                String.valueOf(live.walletBalance - Integer.parseInt(live.pointsEditText.getText().toString().trim())),
                                live.playerKey,
                                playerName,
                                playerId
                        )
                        .enqueue(new LiveResponseCallback(22, this));
                break;

            default:
                // Filters by the same market, bet type and trimmed date text that the bid form
                // sends, so the listed bids match what was just placed.
                RetrofitOk.getRetrofitInstance().create(ApiCall.class).getPlayedMatchByMarket(
                                live.playerKey,
                                live.marketName,
                                live.betType,
                                live.dateEditText.getText().toString().trim()
                        )
                        .enqueue(new LiveResponseCallback(23, this));
                break;
        }
    }
}
