/*
 * Row holder that looks up the open time, close time, name and number text views once, so binding
 * code can set them without searching again; unlike MarketViewHolder, it attaches no click
 * listeners and keeps no adapter.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolix.androiid.R;

public final class MarketItemViewHolder extends RecyclerView.ViewHolder {

    public final TextView openTimeView;
    public final TextView closeTimeView;
    public final TextView nameView;
    public final TextView numberView;

    public MarketItemViewHolder(View itemView) {
        super(itemView);
        openTimeView = itemView.findViewById(R.id.openTime);
        closeTimeView = itemView.findViewById(R.id.closeTime);
        nameView = itemView.findViewById(R.id.name);
        numberView = itemView.findViewById(R.id.number);
    }
}
