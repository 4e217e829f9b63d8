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
    public final String data;
    public final AddMeNow addMeNow;

    public AddMeNowTask(AddMeNow addmenow, String s, int count)
    {
        this.kind = count;
        this.addMeNow = addmenow;
        this.data = s;
    }

    @Override
    public final void run()
    {
        int i = this.kind;
        String s = this.data;
        AddMeNow addmenow = this.addMeNow;
        switch (i)
        {
        default:
            if (NetworkCheck.isConnected(addmenow))
            {
                RetrofitOk.getRetrofitInstance().create(ApiCall.class).getUserData(s).enqueue(new ScreenCallback(1, this));
                return;
            } else
            {
                SharedPref.noInternet(addmenow);
                return;
            }

        case 0:
        	String s1;
            ProgressDialog progressDialog;
            if (NetworkCheck.isConnected(addmenow)) {
				progressDialog = new ProgressDialog(addmenow);
				progressDialog.setCancelable(false);
				progressDialog.setTitle("Please Wait");
				String[] responseSplitted = s.split("&");
				for (String item : responseSplitted) {
				    String[] itemPair = item.split("=");
				    if (itemPair.length >= 2) {
				        String key = itemPair[0];
				        String value = itemPair[1];
				        if ("Status".equalsIgnoreCase(key) && "success".equals(value.toLowerCase())) {
				            String dates;
				            String times;
				            String user_id;
				            String amount;
				            dates = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
				            times = (new SimpleDateFormat("hh:mm aa")).format(new Date());
				            progressDialog.show();
				            s1 = addmenow.playerKey;
				            user_id = addmenow.playerId;
				            amount = addmenow.pendingAmount;
				            String s4 = "not-set";
				            RetrofitOk.getRetrofitInstance().create(ApiCall.class).addDeposit(SharedPref.getMobile(addmenow), s1, user_id, amount, s4, times, dates, "processing").enqueue(new ApiResponseCallback(this, 0, progressDialog));
				        } else {
				            Object obj1 = addmenow;
				            ((AddMeNow) (obj1)).progressSpinner.setVisibility(View.GONE);
				            ((AddMeNow) (obj1)).addPointsCard.setVisibility(View.VISIBLE);
				        }
				    } else {
				        Object obj1 = addmenow;
				        ((AddMeNow) (obj1)).progressSpinner.setVisibility(View.GONE);
				        ((AddMeNow) (obj1)).addPointsCard.setVisibility(View.VISIBLE);
				        SweetToast.error(((AddMeNow) (obj1)), "Recharge cancelled");
				    }
				}
            } else {
                Object obj = addmenow;
                ((AddMeNow) (obj)).progressSpinner.setVisibility(View.GONE);
                ((AddMeNow) (obj)).addPointsCard.setVisibility(View.VISIBLE);
            }
            return;
        }
    }
}
