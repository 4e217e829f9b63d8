package app.callbacks;

import com.selnolix.androiid.Retrofit.ApiCall;
import com.selnolix.androiid.Retrofit.RetrofitOk;

public final class AddWidiTask implements Runnable {
	public final WithdrawClickListener owner;
	public final String market;
	public final String points;
	public final int amount;
	public final String bid;
	public final String date;
	public final String time;

	public AddWidiTask(WithdrawClickListener listener, String market, String points, int amount, String bid, String date, String time) {
		this.owner = listener;
		this.market = market;
		this.points = points;
		this.amount = amount;
		this.bid = bid;
		this.date = date;
		this.time = time;
	}

	@Override
	public final void run() {
		RetrofitOk.getRetrofitInstance().create(ApiCall.class).addWithdraw(market,
				points,
				String.valueOf(amount),
				owner.activity.withdrawMethod,
				bid,
				date,
				time, "processing").enqueue(new ApiCallback(11, this));
	}
}
