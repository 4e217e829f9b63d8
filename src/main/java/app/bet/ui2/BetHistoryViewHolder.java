/*
 * Holds the TextViews of one bet history row, looked up once when the row view is created.
 */
package app.bet.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolix.androiid.R;

public final class BetHistoryViewHolder extends RecyclerView.ViewHolder {

    public final TextView points,betDigit,date,session,playType;

    public BetHistoryViewHolder(View itemView) {
        super(itemView);

        points=itemView.findViewById(R.id.points);
        betDigit=itemView.findViewById(R.id.betdigit);
        date=itemView.findViewById(R.id.date);
        // The status view is looked up only into a local, so it keeps whatever visibility the
        // layout gives it.
        TextView betStatus=itemView.findViewById(R.id.betstatus);
        session=itemView.findViewById(R.id.session);
        playType=itemView.findViewById(R.id.playtype);
    }
}
