/*
 * Runs one of two network calls for an FsLive screen, chosen by mode, and enqueues each with a
 * ScreenCallback that receives the result under code 28 or 29. Mode 0 submits a bid built from the
 * screen's fields. Any other mode requests the bids already played for the player, market, bet
 * type and date.
 */
package app.callbacks;

import com.selnolix.androiid.FsLive;
import com.selnolix.androiid.Retrofit.ApiCall;
import com.selnolix.androiid.Retrofit.RetrofitOk;
import com.selnolix.androiid.Retrofit.SharedPref;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class BidSubmitTask implements Runnable {
	public final FsLive live;
	public final int mode;

	public BidSubmitTask(FsLive fsLive, int mode) {
		this.mode = mode;
		this.live = fsLive;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0:
				// The server time is rewritten on a 12-hour clock. If currentTime is missing or
				// does not match the MM/dd/yyyy pattern, the device's current time is used
				// instead.
				String savedTime = "";
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa");
				SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("hh:mm:ss aa");

				try {
					savedTime = simpleDateFormat2.format(simpleDateFormat.parse(live.currentTime));
				} catch (Exception e) {
					savedTime = simpleDateFormat2.format(new Date());
				}
				final String playerName = SharedPref.getName(live);
				final String playerId = SharedPref.getPlayerId(live);

				// The two digit fields are joined with a dash, so "123" and "456" become
				// "123-456". The balance after the deduction is sent as a string: a balance of 500
				// with 50 points sends "450". That figure is computed locally before the server
				// replies.
				RetrofitOk.getRetrofitInstance().create(ApiCall.class).bidLive(live.marketName,
						"Full Sangam",
						live.betType,
						live.dateEditText.getText().toString().trim(),
						savedTime, live.digitEditText.getText().toString().trim() + "-" + live.digitEditText2.getText().toString().trim(),
						live.pointsEditText.getText().toString().trim(),
						String.valueOf(live.walletBalance - Integer.parseInt(live.pointsEditText.getText().toString().trim())), live.playerKey, playerName, playerId).enqueue(new ScreenCallback(28, this));
				break;
			default:
				RetrofitOk.getRetrofitInstance().create(ApiCall.class).getPlayedMatchByMarket(live.playerKey, live.marketName, live.betType, live.dateEditText.getText().toString().trim()).enqueue(new ScreenCallback(29, this));
				break;
		}
	}
}
