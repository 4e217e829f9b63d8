/*
 * The class is both the Runnable that sends the request and the Retrofit callback that handles the
 * reply, because run() queues getCurrentTime with this object. RetrofitOk posts callbacks on the
 * main looper, so onResponse and onFailure can touch views and start activities directly. The
 * constructor sets the final fields once, and the callbacks read them. An unsuccessful reply or an
 * empty body is routed into onFailure, so both kinds of failure dismiss the loading dialog and
 * show the same error toast.
 */
package dialogs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selnolix.androiid.AutoBid.DoublePanna;
import com.selnolix.androiid.AutoBid.JodiDigit;
import com.selnolix.androiid.AutoBid.SingleDigit;
import com.selnolix.androiid.AutoBid.SinglePanna;
import com.selnolix.androiid.AutoBid.TripplePanna;
import com.selnolix.androiid.FsLive;
import com.selnolix.androiid.HsLive;
import com.selnolix.androiid.Models.CurrentTime;
import com.selnolix.androiid.R;
import com.selnolix.androiid.Retrofit.ApiCall;
import com.selnolix.androiid.Retrofit.RetrofitOk;
import com.selnolix.androiid.TypeOfBidding;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.callbacks.DismissDialogListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import xyz.hasnat.sweettoast.SweetToast;

/**
 * Runs a moment after a game is picked on TypeOfBidding (4): asks the server's time, closes the
 * "Loading..." dialog, then opens the game's bet screen while its cut-off time ("HH:mm") is still
 * ahead on the server's clock, else shows the closed dialog (as the Gali Disawar chooser does).
 */
public final class DelayedDialogTask implements Runnable, Callback<CurrentTime> {
    public final TypeOfBidding bidding;
    public final String betTime;
    public final String betType;
    /**
     * This is the loading dialog the caller showed. Every outcome dismisses it before showing
     * anything else.
     */
    public final ProgressDialog progressDialog;
    public final int id;

    public DelayedDialogTask(TypeOfBidding bidding, String betTime, String betType, ProgressDialog progressDialog, int id) {
        this.bidding = bidding;
        this.betTime = betTime;
        this.betType = betType;
        this.progressDialog = progressDialog;
        this.id = id;
    }

    @Override
    public final void run() {
        // Each call to run() queues a fresh Call, so posting the same task twice sends two
        // requests and runs the callbacks twice.
        RetrofitOk.getRetrofitInstance().create(ApiCall.class).getCurrentTime().enqueue(this);
    }

    /** Today at the given hour and minute (and second), in the pattern the screens compare as text. */
    private static String at(int hour, int minute, int second) {
        // Only the hour, minute and second are replaced. The date stays the device's current date.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        // The 24-hour fields are zero-padded, so text order matches time order when both strings
        // carry the same date. For example, 14:05:09 gives "...14:05:09 PM", which sorts before
        // the "...14:30:00 PM" built for a 14:30 cut-off.
        return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa").format(calendar.getTime());
    }

    @Override
    public final void onFailure(Call<CurrentTime> call, Throwable throwable) {
        // The dismiss runs before the toast, so the spinner does not outlive a failed request.
        progressDialog.dismiss();
        SweetToast.error(bidding, "Please Contact Customer Support");
    }

    @Override
    public final void onResponse(Call<CurrentTime> call, Response<CurrentTime> response) {
        // A non-2xx status or a missing body is handled like a network failure. Passing null is
        // fine because onFailure never reads the throwable.
        if (!response.isSuccessful() || response.body() == null) {
            onFailure(call, null);
            return;
        }
        progressDialog.dismiss();
        CurrentTime time = response.body();
        // betTime must be "HH:mm"; "14:30" splits into "14" and "30". A value without a colon
        // throws ArrayIndexOutOfBoundsException, and non-digit parts throw NumberFormatException.
        String[] cutOff = betTime.split(":");
        // The server's hour, minute and seconds are placed on the device's date. All three must be
        // present in the reply, because at() takes int values.
        String now = at(time.getHour(), time.getMinute(), time.getSeconds());
        // A time at or after the cut-off counts as closed. A server time of 14:30:00 against
        // "14:30" compares equal, gives 0, and shows the closed dialog.
        if (now.compareTo(at(Integer.parseInt(cutOff[0]), Integer.parseInt(cutOff[1]), 0)) >= 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(bidding);
            View dialogView = LayoutInflater.from(bidding).inflate(R.layout.closed, null);
            builder.setView(dialogView);
            ((TextView) dialogView.findViewById(R.id.button_ok)).setOnClickListener(new DismissDialogListener(bidding, 1));
            // The dialog is stored in the activity's closedDialog field, which replaces any
            // earlier reference held there.
            bidding.closedDialog = builder.create();
            bidding.closedDialog.show();
            return;
        }
        Class<?> screen;
        // The match is exact and case-sensitive, and any other text, such as "Full Sangam", opens
        // FsLive. betType must not be null, because a switch on a String calls hashCode on it.
        switch (betType) {
            case "Single Digit":
                screen = SingleDigit.class;
                break;
            case "Jodi Digit":
                screen = JodiDigit.class;
                break;
            case "Single Panna":
                screen = SinglePanna.class;
                break;
            case "Double Panna":
                screen = DoublePanna.class;
                break;
            case "Triple Panna":
                screen = TripplePanna.class;
                break;
            case "Half Sangam":
                screen = HsLive.class;
                break;
            default:
                screen = FsLive.class;
        }
        // The extras carry the bet type plus the activity's market name, open time and close time,
        // under the keys "type", "m_name", "open" and "close".
        bidding.startActivity(new Intent(bidding, screen)
                .putExtra("type", betType)
                .putExtra("m_name", bidding.marketName)
                .putExtra("open", bidding.openTime)
                .putExtra("close", bidding.closeTime));
    }
}
