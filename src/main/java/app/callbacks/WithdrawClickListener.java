/*
 * Click handler for the WithMeNow withdrawal screen. Mode 0 goes back, mode 1 opens a WhatsApp
 * chat with support, and any other mode validates and submits a withdrawal. Validation needs a
 * connection and a non-empty playerKey. It then checks that a method is chosen, that the payment
 * number is filled, and that the amount is a whole number above zero, at least minWithdraw and at
 * most the wallet balance. On success it hides the card, shows the progress bar, captures the
 * inputs with the current date and time, and posts an AddWithdrawTask.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selnolix.androiid.Retrofit.NetworkCheck;
import com.selnolix.androiid.Retrofit.SharedPref;
import com.selnolix.androiid.WithMeNow;

import java.text.SimpleDateFormat;
import java.util.Date;

import xyz.hasnat.sweettoast.SweetToast;

public final class WithdrawClickListener implements View.OnClickListener {
	public final int mode;
	public final WithMeNow activity;

	public WithdrawClickListener(WithMeNow withMeNow, int selector) {
		this.mode = selector;
		this.activity = withMeNow;
	}

	@Override
	public final void onClick(View view) {
		switch (mode) {
			case 0:
				WithMeNow.goBack(activity);
				break;
			case 1:
				String playerId = SharedPref.getPlayerId(activity);
				String supportNumber = SharedPref.getSupportNum(activity);
				String chatUrl = "https://wa.me/" + supportNumber + "/?text=";
				StringBuilder sb = new StringBuilder(chatUrl);
				// The greeting is URL-encoded, so its spaces and symbols survive inside the text
				// parameter.
				sb.append(Uri.encode(playerId.equalsIgnoreCase("") ? "Hello Admin" : ("Hello Admin My Mobile No. is = " + playerId)));
				activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString())), "Chat With Admin"));
				break;
			default:
				if (NetworkCheck.isConnected(activity)) {
					// An empty playerKey ends the click with no message.
					if (!activity.playerKey.equalsIgnoreCase("")) {
						try {
							// A withdrawMethod equal to the text "null" means no method has been
							// chosen, and a warning toast is shown.
							if (!activity.withdrawMethod.equalsIgnoreCase("null")) {
								if (!TextUtils.isEmpty(activity.paymentNumberInput.getText().toString().trim())) {
									if (TextUtils.isDigitsOnly(activity.pointsInput.getText().toString().trim()) && !TextUtils.isEmpty(activity.pointsInput.getText().toString().trim())) {
										try {
											// parseInt has its own try: a digits-only value too
											// large for int, such as "99999999999", throws here
											// and falls through to the general "valid amount"
											// error below.
											if (Integer.parseInt(activity.pointsInput.getText().toString().trim()) > 0) {
												// With minWithdraw at 500, entering 300 clears the
												// field and shows "Minimum Withdraw is 500 Rupees".
												if (Integer.parseInt(activity.pointsInput.getText().toString().trim()) >= activity.minWithdraw) {
													// An amount equal to the balance is allowed;
													// anything above it clears the field with the
													// balance error.
													if (Integer.parseInt(activity.pointsInput.getText().toString().trim()) <= activity.walletBalance) {
														activity.withdrawCard.setVisibility(View.GONE);
														activity.progressBar.setVisibility(View.VISIBLE);

														try {
															InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
															imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
														} catch (Exception e) {
														}

														// The inputs are read out of the views before
														// posting, so the task gets the values that were on
														// screen at the click.
														final String playerKey = activity.playerKey;
														final String points = activity.pointsInput.getText().toString().trim();
														final int walletBalance = activity.walletBalance;
														final String paymentNumber = activity.paymentNumberInput.getText().toString().trim();
														// The date is formatted day/month/year and the time
														// as 12-hour hours and minutes with an AM/PM marker.
														SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
														final String formattedDate = dateFormat.format(new Date());
														SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa");
														final String formattedTime = timeFormat.format(new Date());
														new Handler().post(new AddWithdrawTask(this, playerKey, points, walletBalance, paymentNumber, formattedDate, formattedTime));
														// Returning here keeps the general amount error
														// further down from firing after a successful
														// submit.
														return;
													} else {
														activity.pointsInput.getText().clear();
														activity.pointsInput.setError("You Don't Have Sufficient Balance in Your Account");
													}
												} else {
													activity.pointsInput.getText().clear();
													activity.pointsInput.setError("Minimum Withdraw is " + activity.minWithdraw + " Rupees");
												}
											} else {
												activity.pointsInput.getText().clear();
												activity.pointsInput.setError("Please Enter Valid Amount");
											}

											// Each failed amount check above has already cleared
											// the field and set its own message; focus moves to
											// the field and the method returns before the general
											// error.
											activity.pointsInput.requestFocus();
											return;
										} catch (Exception e) {
										}
									}

									// Reached when the amount is empty or not all digits, or when
									// parseInt threw.
									activity.pointsInput.getText().clear();
									activity.pointsInput.setError("Please Enter Valid Amount");
									activity.pointsInput.requestFocus();
								} else if (!activity.withdrawMethod.equalsIgnoreCase("null")) {
									// The message names the chosen method, so a method "Bank"
									// gives "Please Enter Valid Bank Number", while "Upi Id" gets
									// its own wording.
									if (!activity.withdrawMethod.equalsIgnoreCase("Upi Id")) {
										activity.paymentNumberInput.getText().clear();
										activity.paymentNumberInput.setError("Please Enter Valid " + activity.withdrawMethod + " Number");
									} else {
										activity.paymentNumberInput.getText().clear();
										activity.paymentNumberInput.setError("Please Enter Valid Upi Id");
									}

									activity.paymentNumberInput.requestFocus();
								}
							} else {
								SweetToast.warning(activity, "Please Select Withdraw Method");
							}
						} catch (Exception e) {
						}
					}
				} else {
					SharedPref.noInternet(activity);
				}
				break;
		}
	}
}
