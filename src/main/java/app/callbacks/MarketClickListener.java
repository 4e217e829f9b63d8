/*
 * Click handler for a market row. MarketViewHolder creates it with selector 0 for the chart button
 * and 1 for the whole row. Selector 0 opens ChartMe for the row's market. Any other selector shows
 * a closed dialog when the market is disabled or past closing, and otherwise opens TypeOfBidding
 * with the market's name, opening and closing times. The dialog is stored on the shared adapter so
 * the DialogDismissListener on its OK button can close it. Each lookup uses the holder's binding
 * adapter position, read at click time.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selnolix.androiid.ChartMe;
import com.selnolix.androiid.Models.LiveMarketPojo;
import com.selnolix.androiid.R;
import com.selnolix.androiid.TypeOfBidding;

import androidx.appcompat.app.AlertDialog;

public final class MarketClickListener implements View.OnClickListener {

    /**
     * 0 selects the chart action; any other value runs the bidding path.
     */
    public final int selector;
    public final MarketViewHolder holder;

    public MarketClickListener(MarketViewHolder holder, int selector) {
        this.selector = selector;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (selector) {
            case 0:
                // Opens the chart screen with the market's name, opening time and closing time
                // under "m_name", "open" and "close". Each value is looked up at the row's adapter position.
                holder.adapter.context.startActivity(
                        new Intent(
                                holder.adapter.context,
                                ChartMe.class
                        )
                                .putExtra(
                                        "m_name",
                                        ((LiveMarketPojo) holder.adapter.items.get(
                                                holder.getBindingAdapterPosition()
                                        )).getMarket_name()
                                )
                                .putExtra(
                                        "open",
                                        ((LiveMarketPojo) holder.adapter.items.get(
                                                holder.getBindingAdapterPosition()
                                        )).getMarketOpeningTime()
                                )
                                .putExtra(
                                        "close",
                                        ((LiveMarketPojo) holder.adapter.items.get(
                                                holder.getBindingAdapterPosition()
                                        )).getMarketClosingTime()
                                )
                );
                break;
            default:
                // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) for a row that
                // is no longer bound, which is not a valid item index, so the row has to still be
                // bound when clicked.
                LiveMarketPojo market = (LiveMarketPojo) holder.adapter.items.get(holder.getBindingAdapterPosition());
                // When the disable flag is "true" in any letter case, the closed dialog is shown
                // and the time check is never reached. A null flag throws here.
                if (market.getIsMarketDisable().equalsIgnoreCase("true")) {
                    // Any failure while building or showing this dialog is ignored, and the method
                    // returns either way.
                    try {

                        AlertDialog.Builder builder = new AlertDialog.Builder(holder.adapter.context);
                        LayoutInflater inflater = LayoutInflater.from(holder.adapter.context);
                        View dialogView = inflater.inflate(R.layout.closed, null);
                        builder.setView(dialogView);
                        ((TextView) dialogView.findViewById(R.id.button_ok)).setOnClickListener(
                                new DialogDismissListener(this, 0)
                        );
                        // Storing the dialog on the adapter lets DialogDismissListener find and
                        // dismiss it; each new dialog replaces the one stored before.
                        holder.adapter.dialog = builder.create();
                        holder.adapter.dialog.show();
                    } catch (Exception e1) {
                    }
                    return;
                }
                // TypeOfBidding opens only when MarketAdapter.isBeforeCloseTime returns true for
                // the closing time string; otherwise the same closed dialog is shown.
                boolean beforeClose = MarketAdapter.isBeforeCloseTime(market.getMarketClosingTime());
                Context context = holder.adapter.context;
                try {
                    if (beforeClose) {
                        Intent intent = new Intent(context, TypeOfBidding.class)
                                .putExtra("m_name", market.getMarket_name())
                                .putExtra("open", market.getMarketOpeningTime())
                                .putExtra("close", market.getMarketClosingTime());
                        // FLAG_ACTIVITY_NEW_TASK lets the start work even when the adapter's
                        // context is not an Activity; the ChartMe start in selector 0 has no such
                        // flag.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        // Uses the same closed layout as the disabled case. The listener gets
                        // selector 1 instead of 0, but DialogDismissListener handles both the same
                        // way.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        LayoutInflater inflater = LayoutInflater.from(context);
                        View dialogView = inflater.inflate(R.layout.closed, null);
                        builder.setView(dialogView);
                        ((TextView) dialogView.findViewById(R.id.button_ok)).setOnClickListener(
                                new DialogDismissListener(this, 1)
                        );
                        holder.adapter.dialog = builder.create();
                        holder.adapter.dialog.show();
                    }
                } catch (Exception e1) {
                    // A failure to start the activity or show the dialog is only printed, so the
                    // tap then has no visible effect.
                    e1.printStackTrace();
                }
        }
    }
}
