/*
 * Handles taps on the AddMeNow screen, with the fixed `kind` choosing the action: kind 1 opens a
 * WhatsApp chat with the support number, kind 0 calls AddMeNow.goBack, and any other kind checks
 * the amount in pointsEditText and starts a deposit. The deposit route depends on
 * SharedPref.getAppVersion. "upi" stores pendingAmount and calls startUpiPayment. "website" opens
 * PayStatus. Any other value opens a prefilled chat. The handler reads and updates fields of
 * AddMeNow directly, so it depends on those views and fields being set up before any tap.
 */
package app.callbacks;

import android.content.Context;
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
    /**
     * Set once in the constructor. One handler instance serves one button, so each button needs
     * its own instance.
     */
    public final int kind;
    public final AddMeNow addMeNow;

    public AddMeNowClickHandler(AddMeNow addMeNow, int kind)
    {
        this.kind = kind;
        this.addMeNow = addMeNow;
    }

    @Override
    public final void onClick(View view)
    {
        switch (kind)
        {
        case 1:
        {
            String playerId = SharedPref.getPlayerId(addMeNow);
            // Builds the chat URL by appending the support number, then "/?text=". The message
            // text follows.
            StringBuilder builder = new StringBuilder("https://wa.me/").append(SharedPref.getSupportNum(addMeNow)).append("/?text=");
            // When no player id is stored, the message is just "Hello Admin". Otherwise it is the
            // mobile-number prefix followed by the id.
            if (playerId.equalsIgnoreCase(""))
            {
                playerId = "Hello Admin";
            } else
            {
                builder.append("Hello Admin My Mobile No. is = ");
            }
            builder.append(playerId);
            Intent chatIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(builder.toString()));
            addMeNow.startActivity(Intent.createChooser(chatIntent, "Chat With Admin"));
            return;
        }

        case 0:
            AddMeNow.goBack(addMeNow);
            return;

        default:
            if (!TextUtils.isEmpty(addMeNow.pointsEditText.getText().toString().trim()))
            {
                if (TextUtils.isDigitsOnly(addMeNow.pointsEditText.getText().toString().trim()) && Integer.parseInt(addMeNow.pointsEditText.getText().toString()) >= Integer.parseInt(addMeNow.minimumDeposit))
                {
                    if (SharedPref.getAppVersion(addMeNow).equalsIgnoreCase("upi"))
                    {
                        String points = addMeNow.pointsEditText.getText().toString().trim();
                        if (NetworkCheck.isConnected(addMeNow)) {
                            try
                            {
                                // The spinner replaces the amount card while the payment app runs.
                                // If anything in this block throws, the catch swaps them back.
                                addMeNow.progressSpinner.setVisibility(View.VISIBLE);
                                addMeNow.addPointsCard.setVisibility(View.GONE);
                                Date date = Calendar.getInstance().getTime();
                                // The transaction id is the current time as 14 digits (day, month,
                                // year, hour, minute, second). The same value is passed as both
                                // the transaction id and the reference.
                                String transactionId = (new SimpleDateFormat("ddMMyyyyHHmmss", Locale.getDefault())).format(date);
                                // The payment app receives the amount with two decimals, for
                                // example "250" becomes "250.00".
                                String amount = (new StringBuilder()).append(points).append(".00").toString();
                                String note = (new StringBuilder()).append(addMeNow.depositMessage).append(" ").append(addMeNow.playerId).toString();
                                // pendingAmount is the value AddMeNowTask later reads to record
                                // the deposit, so it must be set before the payment starts.
                                addMeNow.pendingAmount = points;
                                addMeNow.startUpiPayment(addMeNow.upiId, amount, note, transactionId, transactionId);
                            }
                            catch (Exception exception)
                            {
                                addMeNow.progressSpinner.setVisibility(View.GONE);
                                addMeNow.addPointsCard.setVisibility(View.VISIBLE);
                                SweetToast.error(addMeNow, "Recharge Failed");
                                return;
                            }
                            // Hides the soft keyboard. Any exception, for example when there is no
                            // focused view, is ignored.
                            try
                            {
                                ((InputMethodManager)addMeNow.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(addMeNow.getCurrentFocus().getWindowToken(), 0);
                                return;
                            }
                            catch (Exception e) { }
                        } else
                        {
                            // With no connection, nothing is shown as busy and the form stays as
                            // it is.
                            SharedPref.noInternet(addMeNow);
                            return;
                        }
                    } else
                    {
                        Intent intent;
                        // The website route hands the trimmed amount, the player id, key and
                        // mobile number, and a fixed app_key to PayStatus.
                        if (SharedPref.getAppVersion(addMeNow).equalsIgnoreCase("website"))
                        {
                            intent = new Intent(addMeNow, PayStatus.class);
                            intent.putExtra("amount", addMeNow.pointsEditText.getText().toString().trim());
                            intent.putExtra("user_id", addMeNow.playerId);
                            intent.putExtra("user_key", addMeNow.playerKey);
                            intent.putExtra("mobile", addMeNow.mobileNumber);
                            intent.putExtra("app_key", "app3");
                        } else
                        {
                            // Any other app version builds an encoded chat message. For example,
                            // an empty player id and amount "500" give "Hello Admin, I Want To
                            // Recharge 500 Rs".
                            String playerId = SharedPref.getPlayerId(addMeNow);
                            StringBuilder builder = new StringBuilder("https://wa.me/").append(SharedPref.getSupportNum(addMeNow)).append("/?text=");
                            StringBuilder message;
                            if (playerId.equalsIgnoreCase(""))
                            {
                                message = new StringBuilder("Hello Admin, I Want To Recharge ");
                            } else
                            {
                                message = new StringBuilder("Hello Admin, My Mobile No. is = ").append(playerId).append(" & I Want To Recharge ");
                            }
                            message.append(addMeNow.pointsEditText.getText().toString().trim());
                            message.append(" Rs");
                            builder.append(Uri.encode(message.toString()));
                            Intent chatIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(builder.toString()));
                            intent = Intent.createChooser(chatIntent, "Chat With Admin");
                        }
                        // Starts either the PayStatus screen or the chat chooser, whichever the
                        // branch above built.
                        addMeNow.startActivity(intent);
                        return;
                    }
                } else
                {
                    // The message repeats the configured minimum, for example "Minimum Recharge is
                    // 100".
                    addMeNow.pointsEditText.setError((new StringBuilder()).append("Minimum Recharge is ").append(addMeNow.minimumDeposit).toString());
                    addMeNow.pointsEditText.requestFocus();
                    return;
                }
            } else
            {
                addMeNow.pointsEditText.setError((new StringBuilder()).append("Minimum Recharge is ").append(addMeNow.minimumDeposit).toString());
                addMeNow.pointsEditText.requestFocus();
                return;
            }
            break;
        }
    }
}
