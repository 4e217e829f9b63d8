/*
 * Sends one withdrawal request when run. It builds the API client and enqueues addWithdraw with
 * the stored player key, points, balance, payment number, date and time, the status "processing",
 * and the withdrawal method read from the owner's activity at that moment. The reply goes to
 * ApiCallback with id 11 and this task.
 */
package app.callbacks;

import com.selnolix.androiid.Retrofit.ApiCall;
import com.selnolix.androiid.Retrofit.RetrofitOk;

public final class AddWithdrawTask implements Runnable {
	public final WithdrawClickListener owner;
	public final String playerKey;
	public final String points;
	public final int walletBalance;
	public final String paymentNumber;
	public final String date;
	public final String time;

	public AddWithdrawTask(WithdrawClickListener owner, String playerKey, String points, int walletBalance, String paymentNumber, String date, String time) {
		this.owner = owner;
		this.playerKey = playerKey;
		this.points = points;
		this.walletBalance = walletBalance;
		this.paymentNumber = paymentNumber;
		this.date = date;
		this.time = time;
	}

	@Override
	public final void run() {
		// walletBalance is sent as text, so 250 goes out as "250".
		RetrofitOk.getRetrofitInstance().create(ApiCall.class).addWithdraw(playerKey,
				points,
				String.valueOf(walletBalance),
				owner.activity.withdrawMethod,
				paymentNumber,
				date,
				time, "processing").enqueue(new ApiCallback(11, this));
	}
}
