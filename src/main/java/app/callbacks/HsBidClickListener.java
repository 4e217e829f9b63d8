/*
 * Handles clicks on the HsLive bid screen: mode 0 navigates back, and any other mode validates and
 * submits a bid. Submission hides the keyboard and checks connectivity. It then checks the date,
 * the chosen session, the panel field, the digit field and the points in that order, reporting the
 * first failure on its field. When all pass it swaps the submit card for the loading bar and posts
 * an ApiCallTask with code 0, which is handed this listener.
 */
package app.callbacks;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selnolix.androiid.HsLive;
import com.selnolix.androiid.Retrofit.NetworkCheck;
import com.selnolix.androiid.Retrofit.SharedPref;

import xyz.hasnat.sweettoast.SweetToast;

public final class HsBidClickListener implements View.OnClickListener {
	public final int mode;
	public final HsLive live;

	public HsBidClickListener(HsLive live, int mode) {
		this.mode = mode;
		this.live = live;
	}

	@Override
	public final void onClick(View view) {
		switch (mode) {
			case 0:
				HsLive.navigateBack(live);
				break;
			default:
				try {
					InputMethodManager imm = (InputMethodManager) live.getSystemService(Context.INPUT_METHOD_SERVICE);
					// getCurrentFocus can return null when nothing has focus, and the call would
					// then throw; the empty catch keeps the click going.
					imm.hideSoftInputFromWindow(live.getCurrentFocus().getWindowToken(), 0);
				} catch (Exception e) {
				}

				if (NetworkCheck.isConnected(live)) {
					if (!TextUtils.isEmpty(live.dateEditText.getText().toString().trim())) {
						// The session counts as unchosen when sessionLabel equals the text "null"
						// in any letter case. sessionLabel itself must not be a null reference, or
						// this call throws.
						if (live.sessionLabel.equalsIgnoreCase("null")) {
							// A missing session only raises a toast; no field takes focus.
							SweetToast.error(live, "Choose Session ");
						} else if (!TextUtils.isEmpty(live.digitEditText.getText().toString().trim()) && TextUtils.isDigitsOnly(live.digitEditText.getText().toString().trim())) {
							if (!TextUtils.isEmpty(live.digitEditText2.getText().toString().trim()) && TextUtils.isDigitsOnly(live.digitEditText2.getText().toString().trim())) {
								// Points must be digits only and at least 10: "9" gives the
								// minimum-bid error, and "10" goes on to the balance check.
								if (!TextUtils.isEmpty(live.pointsEditText.getText().toString().trim()) && TextUtils.isDigitsOnly(live.pointsEditText.getText().toString().trim()) && Integer.parseInt(live.pointsEditText.getText().toString().trim()) >= 10) {
									// A bid equal to the balance passes: with a balance of 250, a
									// bid of 250 is accepted and 251 asks the user to recharge.
									if (Integer.parseInt(live.pointsEditText.getText().toString().trim()) <= live.walletBalance) {
										// Connectivity is checked again right before the request
										// is started.
										if (NetworkCheck.isConnected(live)) {
											live.loadingBar.setVisibility(View.VISIBLE);
											live.submitCard.setVisibility(View.GONE);

											try {
												InputMethodManager imm = (InputMethodManager) live.getSystemService(Context.INPUT_METHOD_SERVICE);
												imm.hideSoftInputFromWindow(live.getCurrentFocus().getWindowToken(), 0);
											} catch (Exception e) {
											}

											// The ApiCallTask is posted to this thread's looper,
											// so it runs after the click handler has returned.
											new Handler().post(new ApiCallTask(0, this));
										} else {
											SharedPref.noInternet(live);
										}
									} else {
										live.pointsEditText.setError("Insufficient Balance, Please Recharge");
										live.pointsEditText.requestFocus();
									}
								} else {
									live.pointsEditText.setError("Minimum Bid 10 Rupees");
									live.pointsEditText.requestFocus();
								}
							} else {
								live.digitEditText2.setError("Enter Bid Digit");
								live.digitEditText2.requestFocus();
							}
						} else {
							live.digitEditText.setError("Enter Bid Panel");
							live.digitEditText.requestFocus();
						}
					} else {
						live.dateEditText.setError("Date is Empty");
						live.dateEditText.requestFocus();
						// An empty date flags the field and then closes the activity.
						live.finish();
					}
				} else {
					SharedPref.noInternet(live);
				}
				break;
		}
	}
}
