package app.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolix.androiid.R;

import app.bet.ui2.MarketAdapter;
import widgets.SideMenuClickListener;

/**
 * Side menu row. It keeps the adapter so a click can be passed back to it.
 */
public final class SideMenuViewHolder extends RecyclerView.ViewHolder {
    public final MarketAdapter adapter;
    public final ImageView iconView;
    public final TextView nameView;

    public SideMenuViewHolder(MarketAdapter sideMenuAdapter, View view) {
        super(view);
        this.adapter = sideMenuAdapter;
        this.iconView = view.findViewById(R.id.icon);
        this.nameView = view.findViewById(R.id.name);
        // The listener is set on the whole row view, so a tap anywhere in the row is delivered,
        // not only on the iconView or name.
        view.setOnClickListener(new SideMenuClickListener(this, 3, sideMenuAdapter));
    }
}
