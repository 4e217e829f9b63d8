/*
 * Row holder for the market list that keeps the row's views and sets up two clicks. The view with
 * id chrtbtn gets a MarketClickListener with selector 0, and the whole row gets one with selector
 * 1. It keeps its MarketAdapter so both listeners can reach the adapter's context, items and
 * stored dialog.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolix.androiid.R;

public final class MarketViewHolder extends RecyclerView.ViewHolder {
    public final TextView openTimeView;
    public final TextView closeTimeView;
    public final TextView nameView;
    public final TextView numberView;
    public final ImageView playButton;
    public final MarketAdapter adapter;

    public MarketViewHolder(MarketAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        openTimeView = itemView.findViewById(R.id.openTime);
        closeTimeView = itemView.findViewById(R.id.closeTime);
        nameView = itemView.findViewById(R.id.name);
        numberView = itemView.findViewById(R.id.number);
        playButton = itemView.findViewById(R.id.pc_btn);
        itemView.findViewById(R.id.chrtbtn).setOnClickListener(
                new MarketClickListener(this, 0)
        );
        itemView.setOnClickListener(new MarketClickListener(this, 1));
    }
}
