/*
 * Start-up work for the Home screen, one job per mode. Mode 0 initialises OneSignal push messaging
 * and asks for notification permission, mode 1 fetches support details, and any other mode loads
 * live markets. The network results go to a LiveResponseCallback under code 17 or 19, which is
 * given this task.
 */
package app.callbacks;

import com.selnolix.androiid.Home;
import com.selnolix.androiid.Retrofit.ApiCall;
import com.selnolix.androiid.Retrofit.NetworkCheck;
import com.selnolix.androiid.Retrofit.RetrofitOk;
import com.selnolix.androiid.Retrofit.SharedPref;
import com.onesignal.Continue;
import com.onesignal.OneSignal;

public final class HomeInitTask implements Runnable {
	public final int mode;
	public final Home home;

	public HomeInitTask(Home home, int mode) {
		this.mode = mode;
		this.home = home;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0:
				try {
					OneSignal.initWithContext(home, home.appId);
					// Any exception from the push setup or the permission request is swallowed, so
					// this mode ends quietly.
					OneSignal.getNotifications().requestPermission(true, Continue.with(new NotificationPermissionConsumer()));
				} catch (Exception e) {
				}
				break;
			case 1:
				if (NetworkCheck.isConnected(home)) {
					// Without a connection the support fetch is skipped silently, unlike the
					// default mode, which shows the no-internet notice.
					RetrofitOk.getRetrofitInstance().create(ApiCall.class).getSupport().enqueue(new LiveResponseCallback(17, this));
				}
				break;
			default:
				if (NetworkCheck.isConnected(home)) {
					RetrofitOk.getRetrofitInstance().create(ApiCall.class).getLiveMarkets("kguru").enqueue(new LiveResponseCallback(19, this));
				} else {
					SharedPref.noInternet(home);
				}
				break;
		}
	}
}
