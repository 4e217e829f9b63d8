/*
 * Holds the text views of one bet row so an adapter can fill them later; each view is looked up
 * once, when the row is created.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolix.androiid.R;

public final class BetHistoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView dateText;
    public final TextView digitText;
    public final TextView pointsText;
    public final TextView sessionText;
    public final TextView typeText;

    public BetHistoryViewHolder(View view) {
        super(view);
        this.sessionText = view.findViewById(R.id.text_session);
        // The status view is looked up but not stored, so its visibility stays as the layout
        // defines it.
        TextView textView = view.findViewById(R.id.text_b_status);
        this.pointsText = view.findViewById(R.id.text_pts);
        this.digitText = view.findViewById(R.id.text_b_digit);
        this.dateText = view.findViewById(R.id.text_date);
        this.typeText = view.findViewById(R.id.text_b_type);
    }
}
