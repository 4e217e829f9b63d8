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
                if (TextUtils.isEmpty(normallive.dateEdit.getText().toString().trim()))
                {
                    normallive.dateEdit.setError("Date is Empty");
                    normallive.dateEdit.requestFocus();
                    normallive.finish();
                } else if (normallive.extra.equalsIgnoreCase("null"))
                {
                    SweetToast.error(normallive, "Choose Session ");
                } else if (TextUtils.isEmpty(normallive.digitEdit.getText().toString().trim()) || !TextUtils.isDigitsOnly(normallive.digitEdit.getText().toString().trim()))
                {
                    normallive.digitEdit.setError("Enter Bid Digit");
                    normallive.digitEdit.requestFocus();
                } else
                if (TextUtils.isEmpty(normallive.ptsEdit.getText().toString().trim()) || !TextUtils.isDigitsOnly(normallive.ptsEdit.getText().toString().trim()) || Integer.parseInt(normallive.ptsEdit.getText().toString().trim()) < 10)
                {
                    normallive.ptsEdit.setError("Minimum Bid 10 Rupees");
                    normallive.ptsEdit.requestFocus();
                } else
                if (Integer.parseInt(normallive.ptsEdit.getText().toString().trim()) > normallive.count)
                {
                    normallive.ptsEdit.setError("Insufficient Balance, Please Recharge");
                    normallive.ptsEdit.requestFocus();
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
            NormalLive.callSuperBackPressed(normallive);
            break;
        }
    }
}
