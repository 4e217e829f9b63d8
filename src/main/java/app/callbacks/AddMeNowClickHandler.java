package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;


import com.selnolix.androiid.AddMeNow;
import com.selnolix.androiid.PayStatus;
import com.selnolix.androiid.Retrofit.NetworkCheck;
import com.selnolix.androiid.Retrofit.SharedPref;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import xyz.hasnat.sweettoast.SweetToast;

public final class AddMeNowClickHandler implements View.OnClickListener
{
    public final int kind;
    public final AddMeNow addMeNow;

    public AddMeNowClickHandler(AddMeNow addmenow, int count)
    {
        this.kind = count;
        this.addMeNow = addmenow;
    }

    @Override
    public final void onClick(View view)
    {
        int i = this.kind;
        AddMeNow addmenow = this.addMeNow;
        switch (i)
        {
        case 1:
        {
            String pId = SharedPref.getPlayerId(addmenow);
            StringBuilder builder = new StringBuilder("https://wa.me/").append(SharedPref.getSupportNum(addmenow)).append("/?text=");
            if (pId.equalsIgnoreCase(""))
            {
                pId = "Hello Admin";
            } else
            {
                builder.append("Hello Admin My Mobile No. is = ");
            }
            builder.append(pId);
            Intent chatIntent = new Intent("android.intent.action.VIEW", Uri.parse(builder.toString()));
            addmenow.startActivity(Intent.createChooser(chatIntent, "Chat With Admin"));
            return;
        }

        case 0:
            AddMeNow.goBack(addmenow);
            return;

        default:
            if (!TextUtils.isEmpty(addmenow.pointsEditText.getText().toString().trim()))
            {
                if (TextUtils.isDigitsOnly(addmenow.pointsEditText.getText().toString().trim()) && Integer.parseInt(addmenow.pointsEditText.getText().toString().toString()) >= Integer.parseInt(addmenow.minimumDeposit))
                {
                    if (SharedPref.getAppVersion(addmenow).equalsIgnoreCase("upi"))
                    {
                        String s = addmenow.pointsEditText.getText().toString().trim();
                        if (NetworkCheck.isConnected(addmenow)) {
                            try
                            {
                                addmenow.progressSpinner.setVisibility(View.VISIBLE);
                                addmenow.addPointsCard.setVisibility(View.GONE);
                                Date date = Calendar.getInstance().getTime();
                                String stamp = (new SimpleDateFormat("ddMMyyyyHHmmss", Locale.getDefault())).format(date);
                                String amount = (new StringBuilder()).append(s).append(".00").toString();
                                String s1 = (new StringBuilder()).append(addmenow.depositMessage).append(" ").append(addmenow.playerId).toString();
                                addmenow.pendingAmount = s;
                                addmenow.startUpiPayment(addmenow.upiId, amount, s1, stamp, stamp);
                            }
                            catch (Exception exception)
                            {
                                addmenow.progressSpinner.setVisibility(View.GONE);
                                addmenow.addPointsCard.setVisibility(View.VISIBLE);
                                SweetToast.error(addmenow, "Recharge Failed");
                                return;
                            }
                            try
                            {
                                ((InputMethodManager)addmenow.getSystemService("input_method")).hideSoftInputFromWindow(addmenow.getCurrentFocus().getWindowToken(), 0);
                                return;
                            }
                            catch (Exception e) { }
                        } else
                        {
                            SharedPref.noInternet(addmenow);
                            return;
                        }
                    } else
                    {
                        Intent intent;
                        if (SharedPref.getAppVersion(addmenow).equalsIgnoreCase("website"))
                        {
                            intent = new Intent(addmenow, PayStatus.class);
                            intent.putExtra("amount", addmenow.pointsEditText.getText().toString().trim());
                            intent.putExtra("user_id", addmenow.playerId);
                            intent.putExtra("user_key", addmenow.playerKey);
                            intent.putExtra("mobile", addmenow.mobileNumber);
                            intent.putExtra("app_key", "app3");
                        } else
                        {
                            String pId = SharedPref.getPlayerId(addmenow);
                            StringBuilder builder = new StringBuilder("https://wa.me/").append(SharedPref.getSupportNum(addmenow)).append("/?text=");
                            StringBuilder message;
                            if (pId.equalsIgnoreCase(""))
                            {
                                message = new StringBuilder("Hello Admin, I Want To Recharge ");
                            } else
                            {
                                message = new StringBuilder("Hello Admin, My Mobile No. is = ").append(pId).append(" & I Want To Recharge ");
                            }
                            message.append(addmenow.pointsEditText.getText().toString().trim());
                            message.append(" Rs");
                            builder.append(Uri.encode(message.toString()));
                            Intent chatIntent = new Intent("android.intent.action.VIEW", Uri.parse(builder.toString()));
                            intent = Intent.createChooser(chatIntent, "Chat With Admin");
                        }
                        addmenow.startActivity(intent);
                        return;
                    }
                } else
                {
                    addmenow.pointsEditText.setError((new StringBuilder()).append("Minimum Recharge is ").append(addmenow.minimumDeposit).toString());
                    addmenow.pointsEditText.requestFocus();
                    return;
                }
            } else
            {
                addmenow.pointsEditText.setError((new StringBuilder()).append("Minimum Recharge is ").append(addmenow.minimumDeposit).toString());
                addmenow.pointsEditText.requestFocus();
                return;
            }
            break;
        }
    }
}
