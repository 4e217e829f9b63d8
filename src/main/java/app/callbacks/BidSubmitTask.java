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
				String savedTime = "";
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa");
				SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("hh:mm:ss aa");

				try {
					savedTime = simpleDateFormat2.format(simpleDateFormat.parse(live.currentDate));
				} catch (Exception e) {
					savedTime = simpleDateFormat2.format(new Date());
				}

				String requiredTime = savedTime;
				final String playerNames = SharedPref.getName(live);
				final String playerId = SharedPref.getP_ID(live);

				RetrofitOk.getRetrofitInstance().create(ApiCall.class).bdData(live.marketName,
						"Full Sangam",
						live.gameType,
						live.dateEditText.getText().toString().trim(),
						requiredTime, live.digitEditText.getText().toString().trim() + "-" + live.secondDigitEditText.getText().toString().trim(),
						live.pointsEditText.getText().toString().trim(),
						String.valueOf(live.pendingCount - Integer.parseInt(live.pointsEditText.getText().toString().trim())), live.userKey, playerNames, playerId).enqueue(new ScreenCallback(28, this));
				break;
			default:
				RetrofitOk.getRetrofitInstance().create(ApiCall.class).bdHistory(live.userKey, live.marketName, live.gameType, live.dateEditText.getText().toString().trim()).enqueue(new ScreenCallback(29, this));
				break;
		}
	}
}
