/*
 * Holds the TextViews of one win row, looked up once when the row view is created.
 */
package app.bet.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolix.androiid.R;

public final class WinBetViewHolder extends RecyclerView.ViewHolder {

    public final TextView points,betDigit,date,betStatus,session,playType;

    public WinBetViewHolder(View itemView) {
        super(itemView);

        points=itemView.findViewById(R.id.points);
        betDigit=itemView.findViewById(R.id.betdigit);
        date=itemView.findViewById(R.id.date);
        betStatus=itemView.findViewById(R.id.betstatus);
        session=itemView.findViewById(R.id.session);
        playType=itemView.findViewById(R.id.playtype);
        // Made visible here, so win rows always show their status whatever the layout's default
        // is.
        betStatus.setVisibility(View.VISIBLE);
    }
}
