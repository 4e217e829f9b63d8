package app.callbacks;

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

    public NormalLiveClickHandler(NormalLive live, int count)
    {
        this.kind = count;
        this.live = live;
    }

    @Override
    public final void onClick(View view)
    {
        int i = this.kind;
        NormalLive normallive = this.live;
        switch (i)
        {
        default:
            try
            {
                int j = NormalLive.DEFAULT_INT;
                ((InputMethodManager)normallive.getSystemService("input_method")).hideSoftInputFromWindow(normallive.getCurrentFocus().getWindowToken(), 0);
            }
            catch (Exception e) { }
            if (NetworkCheck.isConnected(normallive)) {
                if (TextUtils.isEmpty(normallive.dateEditText.getText().toString().trim()))
                {
                    normallive.dateEditText.setError("Date is Empty");
                    normallive.dateEditText.requestFocus();
                    normallive.finish();
                } else if (normallive.sessionLabel.equalsIgnoreCase("null"))
                {
                    SweetToast.error(normallive, "Choose Session ");
                } else if (TextUtils.isEmpty(normallive.digitEditText.getText().toString().trim()) || !TextUtils.isDigitsOnly(normallive.digitEditText.getText().toString().trim()))
                {
                    normallive.digitEditText.setError("Enter Bid Digit");
                    normallive.digitEditText.requestFocus();
                } else
                if (TextUtils.isEmpty(normallive.pointsEditText.getText().toString().trim()) || !TextUtils.isDigitsOnly(normallive.pointsEditText.getText().toString().trim()) || Integer.parseInt(normallive.pointsEditText.getText().toString().trim()) < 10)
                {
                    normallive.pointsEditText.setError("Minimum Bid 10 Rupees");
                    normallive.pointsEditText.requestFocus();
                } else
                if (Integer.parseInt(normallive.pointsEditText.getText().toString().trim()) > normallive.walletBalance)
                {
                    normallive.pointsEditText.setError("Insufficient Balance, Please Recharge");
                    normallive.pointsEditText.requestFocus();
                } else
                if (NetworkCheck.isConnected(normallive))
                {
                    normallive.loadingBar.setVisibility(View.VISIBLE);
                    normallive.submitCard.setVisibility(View.GONE);
                    try
                    {
                        ((InputMethodManager)normallive.getSystemService("input_method")).hideSoftInputFromWindow(normallive.getCurrentFocus().getWindowToken(), 0);
                    }
                    catch (Exception e) { }
                    new Handler().post(new ApiCallTask(1, this));
                } else
                {
                    SharedPref.noInternet(normallive);
                }
            } else
            {
                SharedPref.noInternet(normallive);
            }
            return;

        case 0:
            NormalLive.navigateBack(normallive);
            break;
        }
    }
}
