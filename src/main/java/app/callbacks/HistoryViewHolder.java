/*
 * Holds the points, date and status TextViews of one list row, looked up once by id when the
 * holder is created so binding code can set them without repeated findViewById calls.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolix.androiid.R;

/**
 * ViewHolder for list items showing points, date and status
 */
public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView pointsView;
    public final TextView dateView;
    public final TextView statusView;

    public HistoryViewHolder(View view) {
        super(view);
        this.pointsView = view.findViewById(R.id.pnt);
        this.dateView = view.findViewById(R.id.date);
        this.statusView = view.findViewById(R.id.status);
    }
}
