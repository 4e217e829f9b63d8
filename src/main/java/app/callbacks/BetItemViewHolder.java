/*
 * Caches the six text views of a bet row, including the status view, which is made visible on
 * creation so BidAdapter's kind 0 can show a pending, win or loose result.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolix.androiid.R;

public final class BetItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView dateText;
    public final TextView digitText;
    public final TextView pointsText;
    public final TextView sessionText;
    public final TextView statusText;
    public final TextView typeText;

    /**
     * Each lookup expects these ids in the inflated layout; if the status id were missing,
     * statusText would be null and setVisibility would throw.
     */
    public BetItemViewHolder(View view) {
        super(view);
        this.sessionText = view.findViewById(R.id.text_session);
        this.statusText = view.findViewById(R.id.text_b_status);
        this.pointsText = view.findViewById(R.id.text_pts);
        this.digitText = view.findViewById(R.id.text_b_digit);
        this.dateText = view.findViewById(R.id.text_date);
        // The status view is forced visible because this kind shows a bet
        // status; BetHistoryViewHolder does not touch it.
        this.statusText.setVisibility(View.VISIBLE);
        this.typeText = view.findViewById(R.id.text_b_type);
    }
}
