/*
 * Handles clicks of two kinds, chosen by id: id 2 dismisses the Dialog held as target, and any
 * other id treats holder as a RecyclerView row and target as a MarketAdapter. For a row, its
 * adapter position indexes adapter.items, a String array of titles, and the drawer in
 * adapter.dialog closes before the matching screen starts from adapter.context.
 */
package widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolix.androiid.AddMeNow;
import com.selnolix.androiid.BHistory;
import com.selnolix.androiid.Login;
import com.selnolix.androiid.Profile;
import com.selnolix.androiid.RatesGm;
import com.selnolix.androiid.Retrofit.SharedPref;
import com.selnolix.androiid.WHistory;
import com.selnolix.androiid.WithMeNow;

import app.bet.ui2.MarketAdapter;

/**
 * Click listener. 2: the Done button of SingleDigit's success dialog (target) closes it. 3: a row of
 * Home's side menu (holder) opens what its title names; target is the menu adapter, which holds Home,
 * the titles, the drawer and the app link.
 */
public final class SideMenuClickListener implements View.OnClickListener {
    /**
     * Read only on the side menu path, so it may be null when id is 2.
     */
    public final Object holder;
    public final int id;
    public final Object target;

    public SideMenuClickListener(Object holder, int id, Object target) {
        this.holder = holder;
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 2:
                ((Dialog) target).dismiss();
                break;
            default:
                MarketAdapter adapter = (MarketAdapter) target;
                // Yields NO_POSITION (-1) while the row has no adapter position, so the early
                // return keeps -1 out of the array index.
                int position = ((RecyclerView.ViewHolder) holder).getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Context context = adapter.context;
                ((DrawerLayout) adapter.dialog).closeDrawer(GravityCompat.START);
                // Titles are matched exactly and with case; a title not listed here does nothing
                // beyond closing the drawer.
                switch (((String[]) adapter.items)[position]) {
                    case "Your Profile":
                        context.startActivity(new Intent(context, Profile.class));
                        break;
                    case "Add Fund":
                        context.startActivity(new Intent(context, AddMeNow.class));
                        break;
                    case "Withdraw":
                        context.startActivity(new Intent(context, WithMeNow.class));
                        break;
                    case "Bids History":
                        context.startActivity(new Intent(context, BHistory.class));
                        break;
                    case "Win History":
                        context.startActivity(new Intent(context, WHistory.class));
                        break;
                    case "Game Rate":
                        context.startActivity(new Intent(context, RatesGm.class));
                        break;
                    case "Share App":
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        // The shared text is adapter.host cast to String, sent as plain text
                        // through a system chooser titled "Share App".
                        share.putExtra(Intent.EXTRA_TEXT, (String) adapter.host);
                        context.startActivity(Intent.createChooser(share, "Share App"));
                        break;
                    case "Logout":
                        // Empties the stored player key, mobile and password before Login starts.
                        SharedPref.setPlayerKey(context, "");
                        SharedPref.setMobile(context, "");
                        SharedPref.setPassword(context, "");
                        // NEW_TASK together with CLEAR_TASK clears the current back stack, so Back
                        // from Login cannot return to Home or any screen opened before logout.
                        context.startActivity(new Intent(context, Login.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        break;
                }
        }
    }
}
