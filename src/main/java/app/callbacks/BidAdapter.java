/*
 * Binds a list of BData bets into a RecyclerView in one of three looks, fixed by the constructor's
 * viewType: kind 0 is a bet row with a coloured status, kind 1 uses the same layout and leaves the
 * status alone, and any other value is a played-match row. getItemCount, onCreateViewHolder and
 * onBindViewHolder all switch on the same viewType, so the holder created for a kind is the one
 * its bind branch casts to. The list is held by reference, and rows read from it at bind time.
 */
package app.callbacks;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.selnolix.androiid.Models.BData;
import com.selnolix.androiid.R;

import androidx.appcompat.app.AppCompatActivity;
import app.bet.ui2.WinBetViewHolder;

import java.util.ArrayList;

public final class BidAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Every element must be a BData, because each bind branch casts to it without checking.
     */
    public final ArrayList items;
    /**
     * 0 and 1 select the bet-row kinds; any other value falls to the default branches.
     */
    public final int viewType;

    public BidAdapter(AppCompatActivity activity, ArrayList items, int viewType) {
        this.viewType = viewType;
        this.context = activity;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return itemCount();
    }

    /**
     * All three branches return the list size, so the count follows the list's current length.
     */
    public final int itemCount() {
        int kind = this.viewType;
        ArrayList arrayList = this.items;
        switch (kind) {
            case 0:
                return arrayList.size();
            case 1:
                return arrayList.size();
            default:
                return arrayList.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int kind = this.viewType;
        Context context = this.context;
        // Starts as the pending colour; the win and loose branches overwrite it before it is
        // applied.
        int statusColor = R.color.background;
        ArrayList arrayList = this.items;
        switch (kind) {
            case 0:
                BetItemViewHolder betItemViewHolder = (BetItemViewHolder) holder;
                BData bData = (BData) arrayList.get(position);
                betItemViewHolder.dateText.setText(bData.getBetTime() + "\n" + bData.getBetDate());
                betItemViewHolder.typeText.setText(bData.getMarketName() + " (" + bData.getPlayType() + ")");
                betItemViewHolder.pointsText.setText(bData.getBetAmount() + " Rs");
                betItemViewHolder.digitText.setText("Digit : " + bData.getBetDigit());
                // Open and close are matched ignoring case; otherwise any type that contains jodi
                // in any case shows Jodi, so "Jodi Digit" gives "Jodi" here but an empty label in
                // kind 1.
                String session = bData.getMarketBetType().equalsIgnoreCase("open") ? "Session : Open" : bData.getMarketBetType().equalsIgnoreCase("close") ? "Session : Close" : bData.getMarketBetType().toUpperCase().contains("jodi".toUpperCase()) ? "Jodi" : "";
                betItemViewHolder.sessionText.setText(session);
                // Stays null when the status is not pending, win or loose, so neither status text
                // nor colour is written for that row.
                Resources resources = null;
                if (bData.getBetStatus().equalsIgnoreCase("pending")) {
                    betItemViewHolder.statusText.setText("Result Pending");
                    resources = context.getResources();
                } else if (bData.getBetStatus().equalsIgnoreCase("win")) {
                    betItemViewHolder.statusText.setText("Win");
                    resources = context.getResources();
                    statusColor = R.color.green;
                } else if (bData.getBetStatus().equalsIgnoreCase("loose")) {
                    betItemViewHolder.statusText.setText("Loose");
                    resources = context.getResources();
                    statusColor = R.color.red;
                }
                if (resources != null) {
                    betItemViewHolder.statusText.setTextColor(resources.getColor(statusColor));
                    return;
                }
                return;
            case 1:
                BetHistoryViewHolder betHistoryViewHolder = (BetHistoryViewHolder) holder;
                BData bData2 = (BData) arrayList.get(position);
                betHistoryViewHolder.dateText.setText(bData2.getBetTime() + "\n" + bData2.getBetDate());
                betHistoryViewHolder.typeText.setText(bData2.getMarketName() + " (" + bData2.getPlayType() + ")");
                // Same fields as kind 0, but the amount is labelled Points instead of Rs, and no
                // status is written.
                betHistoryViewHolder.pointsText.setText(bData2.getBetAmount() + " Points");
                betHistoryViewHolder.digitText.setText("Digit : " + bData2.getBetDigit());
                // Only a whole-value, case-insensitive match of "jodi" yields Jodi here.
                String sessionLabel = bData2.getMarketBetType().equalsIgnoreCase("open") ? "Session : Open" : bData2.getMarketBetType().equalsIgnoreCase("close") ? "Session : Close" : bData2.getMarketBetType().equalsIgnoreCase("jodi") ? "Jodi" : "";
                betHistoryViewHolder.sessionText.setText(sessionLabel);
                return;
            default:
                WinBetViewHolder winBetViewHolder = (WinBetViewHolder) holder;
                BData bData3 = (BData) arrayList.get(position);
                winBetViewHolder.date.setText(bData3.getBetTime() + "\n" + bData3.getBetDate());
                winBetViewHolder.points.setText(bData3.getBetAmount() + " Rs");
                winBetViewHolder.betDigit.setText("Digit : " + bData3.getBetDigit());
                String bStatus = bData3.getBetStatus();
                // Throws NullPointerException for a null status before any matching.
                bStatus.getClass();
                char c = 65535;
                // Matching here is case-sensitive: the hash only narrows the candidates and equals
                // confirms them, so "Win" matches no branch and c keeps its no-match value.
                switch (bStatus.hashCode()) {
                    case -682587753:
                        if (bStatus.equals("pending")) {
                            c = 0;
                            break;
                        }
                        break;
                    case 117724:
                        if (bStatus.equals("win")) {
                            c = 1;
                            break;
                        }
                        break;
                    case 103157406:
                        if (bStatus.equals("loose")) {
                            c = 2;
                            break;
                        }
                        break;
                }
                // c of 0 shows pending in the dark colour, 1 shows win in green and 2 shows loose
                // in red; any other value leaves both text and colour unchanged.
                if (c != 0) {
                    if (c != 1) {
                        if (c == 2) {
                            winBetViewHolder.betStatus.setText("Loose");
                            winBetViewHolder.betStatus.setTextColor(context.getResources().getColor(R.color.red));
                        }
                    } else {
                        winBetViewHolder.betStatus.setText("Win");
                        winBetViewHolder.betStatus.setTextColor(context.getResources().getColor(R.color.green));
                    }
                } else {
                    winBetViewHolder.betStatus.setText("Result Pending");
                    winBetViewHolder.betStatus.setTextColor(context.getResources().getColor(R.color.dark));
                }
                // For this kind the session label comes from the digit type, not from open or
                // close.
                String mBtType = bData3.getMarketBetType();
                mBtType.getClass();
                char c2 = 65535;
                switch (mBtType.hashCode()) {
                    case -1688029228:
                        if (mBtType.equals("Left Digit")) {
                            c2 = 0;
                            break;
                        }
                        break;
                    case -247397911:
                        if (mBtType.equals("Right Digit")) {
                            c2 = 1;
                            break;
                        }
                        break;
                    case 1742030359:
                        if (mBtType.equals("Jodi Digit")) {
                            c2 = 2;
                            break;
                        }
                        break;
                }
                // Left Digit and Right Digit are shown as they are, Jodi Digit is shortened to
                // Jodi, and any other type clears the label.
                if (c2 != 0) {
                    if (c2 != 1) {
                        winBetViewHolder.session.setText(c2 != 2 ? "" : "Jodi");
                    } else {
                        winBetViewHolder.session.setText("Right Digit");
                    }
                } else {
                    winBetViewHolder.session.setText("Left Digit");
                }
                winBetViewHolder.playType.setText(bData3.getMarketName() + " (" + bData3.getPlayType() + ")");
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        int kind = this.viewType;
        Context context = this.context;
        switch (kind) {
            case 0:
                // Inflates against the parent without attaching it, because RecyclerView adds the
                // row itself.
                return new BetItemViewHolder(LayoutInflater.from(context).inflate(R.layout.b_item_history, recyclerView, false));
            case 1:
                // Kinds 0 and 1 share one layout; only the holder differs, and only
                // BetItemViewHolder forces the status view visible.
                return new BetHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.b_item_history, recyclerView, false));
            default:
                // Must create a WinBetViewHolder, because the default bind branch casts to it.
                return new WinBetViewHolder(LayoutInflater.from(context).inflate(R.layout.played_match_item, recyclerView, false));
        }
    }
}
