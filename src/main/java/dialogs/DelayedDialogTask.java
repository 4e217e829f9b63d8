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
import com.selnolix.androiid.R;
import com.selnolix.androiid.TypeOfBidding;

import app.callbacks.DismissDialogListener;
import app.callbacks.MarketAdapter;

/**
 * Runs a moment after a game is picked on TypeOfBidding (4): closes the "Loading..." dialog, then
 * opens the game's bet screen while its cut-off time ("HH:mm") is still ahead, else shows the
 * closed dialog.
 */
public final class DelayedDialogTask implements Runnable {
    public final TypeOfBidding bidding;
    public final String betTime;
    public final String betType;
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
        progressDialog.dismiss();
        if (!MarketAdapter.isBeforeTime(betTime)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(bidding);
            View dialogView = LayoutInflater.from(bidding).inflate(R.layout.closed, null);
            builder.setView(dialogView);
            ((TextView) dialogView.findViewById(R.id.button_ok)).setOnClickListener(new DismissDialogListener(bidding, 1));
            bidding.pendingRequest = builder.create();
            bidding.pendingRequest.show();
            return;
        }
        Class<?> screen;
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
        bidding.startActivity(new Intent(bidding, screen)
                .putExtra("type", betType)
                .putExtra("m_name", bidding.gameName)
                .putExtra("open", bidding.openTime)
                .putExtra("close", bidding.closeTime));
    }
}
