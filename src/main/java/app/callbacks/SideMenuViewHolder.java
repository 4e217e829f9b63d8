package app.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.e1_2;

import com.selnolix.androiid.R;

import lists.SideMenuAdapter;

/**
 * Side menu row. It keeps the adapter so a click can be passed back to it.
 */
public final class SideMenuViewHolder extends e1_2 {
    public final SideMenuAdapter clickListener;
    public final ImageView iconView;
    public final TextView nameView;

    public SideMenuViewHolder(SideMenuAdapter sideMenuAdapter, View view) {
        super(view);
        this.clickListener = sideMenuAdapter;
        this.iconView = (ImageView) view.findViewById(R.id.icon);
        this.nameView = (TextView) view.findViewById(R.id.name);
        // The listener is set on the whole row view, so a tap anywhere in the row is delivered,
        // not only on the icon or name.
        view.setOnClickListener(new androidx.appcompat.widget.c_2(this, 3, sideMenuAdapter));
    }
}
