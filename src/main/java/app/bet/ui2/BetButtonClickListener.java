/*
 * Handles clicks on the BetLiveGD bet screen, with a fixed action for each listener. Action 0
 * opens AddMeNow, and any action other than 0 or 1 goes back through BetLiveGD.invokeBackPressed.
 * Action 1 checks the form fields on the activity in a fixed order, then the wallet balance and
 * the connection. If all checks pass, it posts a ScreenTask tagged 28 with this listener. The
 * first check that fails marks its field with an error and focuses it, or shows a toast, and
 * nothing is submitted.
 */
package app.bet.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import tasks.ScreenTask;

import com.selnolix.androiid.AddMeNow;
import com.selnolix.androiid.GaliDisawar.BetLiveGD;

import com.selnolix.androiid.Retrofit.NetworkCheck;

import xyz.hasnat.sweettoast.SweetToast;

public final class BetButtonClickListener implements View.OnClickListener {
    /**
     * Set at construction and fixed: 0 opens AddMeNow, 1 validates and submits the bet form, and
     * anything else goes back.
     */
    public final int action;


    public final BetLiveGD activity;

    public BetButtonClickListener(BetLiveGD activity,int action) {
        this.action=action;
        this.activity=activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action){

            case 0:
                activity.startActivity(new Intent(activity, AddMeNow.class));
                break;
            case 1:
                // Checks stop at the first failure. Emptiness is tested before
                // TextUtils.isDigitsOnly because that method returns true for an empty string, so
                // a blank field would otherwise pass as digits.
                if (!TextUtils.isEmpty(activity.dateInput.getText().toString().trim())) {

                    if (!TextUtils.isEmpty(activity.digitInput.getText().toString().trim())) {
                        if (TextUtils.isDigitsOnly(activity.digitInput.getText().toString().trim())) {


                            if (!TextUtils.isEmpty(activity.amountInput.getText().toString().trim())) {
                                if (TextUtils.isDigitsOnly(activity.amountInput.getText().toString().trim())) {
                                    if (activity.digitType != null) {
                                        // The amount text is trimmed and then parsed. For example,
                                        // " 5 " fails with the minimum-bet error. "50" with a
                                        // walletBalance of 30 fails the balance check. "50" with a
                                        // walletBalance of 500 goes on to the connection check.
                                        if (Integer.parseInt(activity.amountInput.getText().toString().trim()) >= 10) {

                                            //check for balance
                                            if (Integer.parseInt(activity.amountInput.getText().toString().trim()) <= activity.walletBalance) {


                                                if (NetworkCheck.isConnected(activity)){
                                                    //post Task

                                                    try {
                                                        // Submission is deferred by posting to the current
                                                        // thread's queue rather than run inline. Anything
                                                        // thrown while building or posting the task shows a
                                                        // support toast instead.
                                                        new Handler().post(new ScreenTask(28,this));
                                                    }catch (Exception e){
                                                        SweetToast.error(activity.getApplicationContext(),"Error - Please Contact Support");
                                                    }

                                                }else {
                                                    SweetToast.error(activity.getApplicationContext(),"Please Check Your Internet");
                                                }


                                            } else {
                                                activity.amountInput.setError("Insufficient Balance, Please Recharge");
                                                activity.amountInput.requestFocus();
                                            }

                                            // Runs after the balance branch whether or not that
                                            // check passed. getCurrentFocus can be null, and that
                                            // or any other failure here just leaves the keyboard
                                            // open.
                                            try {
                                                InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                                            } catch (Exception e) {
                                                //nothing
                                            }


                                        } else {
                                            activity.amountInput.setError("Minimum Bet is 10 Rupees");
                                            activity.amountInput.requestFocus();
                                        }

                                    } else {
                                        SweetToast.warning(activity.getApplicationContext(), "Choose Digit Type");
                                    }

                                } else {
                                    activity.amountInput.setError("Enter Valid Amount");
                                    activity.amountInput.requestFocus();
                                }

                            } else {
                                activity.amountInput.setError("Enter Bet Amount");
                                activity.amountInput.requestFocus();

                            }
                        } else {
                            activity.digitInput.setError("Only Number Allowed");
                            activity.digitInput.requestFocus();
                        }
                    } else {
                        activity.digitInput.setError("Enter Bet Digit");
                        activity.digitInput.requestFocus();
                    }


                } else {
                    activity.dateInput.setError("Date is Empty");
                    activity.dateInput.requestFocus();
                    // An empty date marks the field and then closes the activity straight away.
                    activity.finish();
                }
                break;
            default: BetLiveGD.invokeBackPressed(activity);
        }
    }
}
