package app.bet.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.e1_2;

import com.selnolix.androiid.R;

public final class BetHistoryViewHolder extends e1_2 {

    public final TextView points,betDigit,date,session,playType;

    public BetHistoryViewHolder(View itemView) {
        super(itemView);

        points=itemView.findViewById(R.id.points);
        betDigit=itemView.findViewById(R.id.betdigit);
        date=itemView.findViewById(R.id.date);
        TextView betStatus=itemView.findViewById(R.id.betstatus);
        session=itemView.findViewById(R.id.session);
        playType=itemView.findViewById(R.id.playtype);
    }
}
