/*
 * Handles taps on the NormalLive bid screen. Kind 0 calls NormalLive.navigateBack. Other kinds
 * check the bid form in a fixed order: connection, date, session, digit, minimum points, then
 * balance. Only when every check passes is the form swapped for the loading bar and an ApiCallTask
 * posted to place the bid. Each failed check sets an error or toast and stops, so only the first
 * problem found is reported.
 */
package app.callbacks;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selnolix.androiid.NormalLive;
import com.selnolix.androiid.Retrofit.NetworkCheck;
import com.selnolix.androiid.Retrofit.SharedPref;

import xyz.hasnat.sweettoast.SweetToast;

public final class NormalLiveClickHandler implements View.OnClickListener
{
    public final int kind;
    public final NormalLive live;

    public NormalLiveClickHandler(NormalLive live, int kind)
    {
        this.kind = kind;
        this.live = live;
    }

    @Override
    public final void onClick(View view)
    {
        switch (kind)
        {
        default:
            try
            {
                int j = NormalLive.DEFAULT_INT;
                ((InputMethodManager)live.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(live.getCurrentFocus().getWindowToken(), 0);
            }
            catch (Exception e) { }
            // Connectivity is checked here and again before sending, and both failures show the
            // same noInternet message.
            if (NetworkCheck.isConnected(live)) {
                // An empty date sets the error and also finishes the activity, so the screen
                // closes.
                if (TextUtils.isEmpty(live.dateEditText.getText().toString().trim()))
                {
                    live.dateEditText.setError("Date is Empty");
                    live.dateEditText.requestFocus();
                    live.finish();
                } else if (live.sessionLabel.equalsIgnoreCase("null"))
                {
                    SweetToast.error(live, "Choose Session ");
                } else if (TextUtils.isEmpty(live.digitEditText.getText().toString().trim()) || !TextUtils.isDigitsOnly(live.digitEditText.getText().toString().trim()))
                {
                    live.digitEditText.setError("Enter Bid Digit");
                    live.digitEditText.requestFocus();
                } else
                if (TextUtils.isEmpty(live.pointsEditText.getText().toString().trim()) || !TextUtils.isDigitsOnly(live.pointsEditText.getText().toString().trim()) || Integer.parseInt(live.pointsEditText.getText().toString().trim()) < 10)
                {
                    live.pointsEditText.setError("Minimum Bid 10 Rupees");
                    live.pointsEditText.requestFocus();
                } else
                if (Integer.parseInt(live.pointsEditText.getText().toString().trim()) > live.walletBalance)
                {
                    live.pointsEditText.setError("Insufficient Balance, Please Recharge");
                    live.pointsEditText.requestFocus();
                } else
                if (NetworkCheck.isConnected(live))
                {
                    // The form is swapped for the loading bar before the request is queued.
                    live.loadingBar.setVisibility(View.VISIBLE);
                    live.submitCard.setVisibility(View.GONE);
                    try
                    {
                        ((InputMethodManager)live.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(live.getCurrentFocus().getWindowToken(), 0);
                    }
                    catch (Exception e) { }
                    // The bid is sent from a posted ApiCallTask on this thread's looper, after
                    // this click returns.
                    new Handler().post(new ApiCallTask(1, this));
                } else
                {
                    SharedPref.noInternet(live);
                }
            } else
            {
                SharedPref.noInternet(live);
            }
            return;

        case 0:
            NormalLive.navigateBack(live);
            break;
        }
    }
}
