/*
 * Runs one of two network steps for AddMeNow, chosen by `kind`. Kind 0 reads a payment result
 * string made of "key=value" pairs joined by "&". For each Status pair equal to success, ignoring
 * case, it records the deposit through addDeposit with status "processing" and ApiResponseCallback
 * kind 0. Any other kind requests user data for `data` through getUserData with a ScreenCallback.
 * The recorded amount is AddMeNow.pendingAmount, which the click handler sets before starting the
 * payment.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.view.View;

import com.selnolix.androiid.AddMeNow;
import com.selnolix.androiid.Retrofit.ApiCall;
import com.selnolix.androiid.Retrofit.NetworkCheck;
import com.selnolix.androiid.Retrofit.RetrofitOk;
import com.selnolix.androiid.Retrofit.SharedPref;

import java.text.SimpleDateFormat;
import java.util.Date;

import xyz.hasnat.sweettoast.SweetToast;

public final class AddMeNowTask implements Runnable
{
    public final int kind;
    /**
     * For kind 0 this is the payment result string. ApiResponseCallback also passes it back to
     * addDeposit when recording fails. For other kinds it is the argument to getUserData.
     */
    public final String data;
    public final AddMeNow addMeNow;

    public AddMeNowTask(AddMeNow addMeNow, String data, int kind)
    {
        this.kind = kind;
        this.addMeNow = addMeNow;
        this.data = data;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
        default:
            if (NetworkCheck.isConnected(addMeNow))
            {
                // The callback receives this task, so the result handling can reach addMeNow and
                // data through it.
                RetrofitOk.getRetrofitInstance().create(ApiCall.class).getUserData(data).enqueue(new ScreenCallback(1, this));
                return;
            } else
            {
                SharedPref.noInternet(addMeNow);
                return;
            }

        case 0:
        	String playerKey;
            ProgressDialog progressDialog;
            if (NetworkCheck.isConnected(addMeNow)) {
				// The dialog cannot be cancelled by the user and is shown only once a success pair
				// is found. ApiResponseCallback cancels it.
				progressDialog = new ProgressDialog(addMeNow);
				progressDialog.setCancelable(false);
				progressDialog.setTitle("Please Wait");
				String[] responseSplitted = data.split("&");
				for (String item : responseSplitted) {
				    String[] itemPair = item.split("=");
				    if (itemPair.length >= 2) {
				        String key = itemPair[0];
				        String value = itemPair[1];
				        if ("Status".equalsIgnoreCase(key) && "success".equals(value.toLowerCase())) {
				            String date;
				            String time;
				            String playerId;
				            String amount;
				            // Date and time are sent as separate strings, the time on a 12-hour
				            // clock with an AM/PM marker.
				            date = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
				            time = (new SimpleDateFormat("hh:mm aa")).format(new Date());
				            progressDialog.show();
				            playerKey = addMeNow.playerKey;
				            playerId = addMeNow.playerId;
				            amount = addMeNow.pendingAmount;
				            // The payment reference is sent as the fixed text "not-set".
				            String paymentRef = "not-set";
				            // The callback gets this task and the dialog, so it can cancel the
				            // dialog and resubmit using the task's data.
				            RetrofitOk.getRetrofitInstance().create(ApiCall.class).addDeposit(SharedPref.getMobile(addMeNow), playerKey, playerId, amount, paymentRef, time, date, "processing").enqueue(new ApiResponseCallback(this, 0, progressDialog));
				        } else {
				            addMeNow.progressSpinner.setVisibility(View.GONE);
				            addMeNow.addPointsCard.setVisibility(View.VISIBLE);
				        }
				    } else {
				        addMeNow.progressSpinner.setVisibility(View.GONE);
				        addMeNow.addPointsCard.setVisibility(View.VISIBLE);
				        SweetToast.error(addMeNow, "Recharge cancelled");
				    }
				}
            } else {
                // Without a connection the form is restored silently, with no message.
                addMeNow.progressSpinner.setVisibility(View.GONE);
                addMeNow.addPointsCard.setVisibility(View.VISIBLE);
            }
            return;
        }
    }
}
