/*
 * Handles two kinds of clicks coming from a MarketViewHolder. Action 0 opens ChartMe for that
 * row's market, and any other action dismisses the closed-market dialog kept on the holder's
 * adapter. Both actions reach their data through the holder's adapter: its context, items list and
 * dialog field.
 */
package app.bet.ui2;

import android.content.Intent;
import android.view.View;

import com.selnolix.androiid.ChartMe;
import com.selnolix.androiid.Models.LiveMarketPojo;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

public final class MarketItemClickListener implements View.OnClickListener {


    public final int action;
    public final MarketViewHolder holder;

    public MarketItemClickListener(MarketViewHolder holder, int action) {

        this.action=action;
        this.holder=holder;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            case 0:

                //Chart
                try {
                    // The market is the item at the holder's current adapter position. Starting an
                    // activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
                    // so the same intent is retried with that flag.
                    holder.adapter.context.startActivity(new Intent(holder.adapter.context,ChartMe.class).putExtra("m_name",((LiveMarketPojo) ((ArrayList) holder.adapter.items).get(holder.getAdapterPosition())).getMarket_name()));
                }catch (Exception e){
                    holder.adapter.context.startActivity(new Intent(holder.adapter.context,ChartMe.class).putExtra("m_name",((LiveMarketPojo) ((ArrayList) holder.adapter.items).get(holder.getAdapterPosition())).getMarket_name()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                }
                break;
            // Relies on showClosedDialog having stored an AlertDialog in adapter.dialog before
            // this okay button was wired.
            default:
                ((AlertDialog) holder.adapter.dialog).dismiss();
        }
    }
}
