package app.callbacks;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.selnolix.androiid.AddMeNow;
import com.selnolix.androiid.GaliDisawar.BetLiveGD;
import com.selnolix.androiid.Home;
import com.selnolix.androiid.Models.WithdrawData;
import com.selnolix.androiid.Models.BData;
import com.selnolix.androiid.Models.DepositData;
import com.selnolix.androiid.Models.LiveMarketPojo;
import com.selnolix.androiid.R;
import com.selnolix.androiid.WithMeNow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.bet.ui2.BetHistoryViewHolder;
import tasks.BetSubmitTask;

/**
 * One adapter serves four list kinds. The constructor that is used fixes viewType, and
 * itemCount, onBindViewHolder and onCreateViewHolder all switch on it, so the holder class, item
 * class and layout must match for each kind.
 */
public final class MarketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public LayoutInflater inflater;
    public final ArrayList items;
    public final int viewType;
    /** The closed-market dialog a row click shows; its OK button dismisses it. */
    public AlertDialog dialog;

    /**
     * Kind 1. The inflater is not set here; onCreateViewHolder creates it on each call for this kind.
     */
    public MarketAdapter(BetLiveGD betLiveGD, ArrayList items) {
        this.viewType = 1;
        this.context = betLiveGD;
        this.items = items;
    }

    /**
     * Kind 2 is the only kind whose constructor sets the inflater, and onCreateViewHolder uses it for this kind.
     * Only this kind allows a null list; itemCount then reports 0 rows.
     */
    public MarketAdapter(Home home, ArrayList items) {
        this.viewType = 2;
        this.inflater = null;
        this.context = home;
        this.items = items;
        this.inflater = LayoutInflater.from(home);
    }

    /**
     * Kind 0. The inflater stays null; onCreateViewHolder inflates this kind with a fresh LayoutInflater.
     */
    public MarketAdapter(AddMeNow addMeNow, ArrayList items) {
        this.viewType = 0;
        this.context = addMeNow;
        this.items = items;
    }

    /**
     * Kind 3 is also the default branch in itemCount, onBindViewHolder and onCreateViewHolder, so
     * any viewType other than 0, 1 or 2 binds as this kind.
     */
    public MarketAdapter(WithMeNow withMeNow, ArrayList items) {
        this.viewType = 3;
        this.context = withMeNow;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return itemCount();
    }

    public final int itemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                ArrayList arrayList = this.items;
                return arrayList != null ? arrayList.size() : 0;
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int kind = this.viewType;
        Context context = this.context;
        ArrayList arrayList = this.items;
        switch (kind) {
            case 0: {
                HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
                DepositData deposit = (DepositData) arrayList.get(position);
                boolean processing;
                try {
                    // Date and time are joined with a newline, so the cell shows two lines. Any
                    // exception before the status is known leaves the whole row unbound.
                    historyViewHolder.dateView.setText(deposit.getDate() + "\n" + deposit.getTime());
                    historyViewHolder.pointsView.setText(deposit.getAmount());
                    processing = deposit.getStatus().equalsIgnoreCase("processing");
                } catch (Exception e) {
                    // incomplete item data: leave the row as it is
                    return;
                }
                TextView statusView = historyViewHolder.statusView;
                try {
                    int color;
                    // Status matching ignores case. An unknown status hides the status view and
                    // returns before setting a colour; rows are reused, so it is
                    // shown again first.
                    statusView.setVisibility(View.VISIBLE);
                    if (processing) {
                        statusView.setText("Processing");
                        color = context.getResources().getColor(R.color.background);
                    } else if (deposit.getStatus().equalsIgnoreCase("success")) {
                        statusView.setText("Success");
                        color = context.getResources().getColor(R.color.green);
                    } else if (deposit.getStatus().equalsIgnoreCase("failed")) {
                        statusView.setText("Failed");
                        color = context.getResources().getColor(R.color.red);
                    } else {
                        statusView.setVisibility(View.GONE);
                        return;
                    }
                    statusView.setTextColor(color);
                } catch (Exception e) {
                    // status could not be shown
                }
                return;
            }
            case 1: {
                BetHistoryViewHolder liveBetViewHolder = (BetHistoryViewHolder) holder;
                BData bData = (BData) arrayList.get(position);
                // The bind is handed to a posted task with the holder and item, so it runs on a
                // later pass of the current thread's looper, not inside this call.
                new Handler().post(new BetSubmitTask(this, liveBetViewHolder, bData, 15));
                return;
            }
            case 2: {
                MarketViewHolder marketViewHolder = (MarketViewHolder) holder;
                LiveMarketPojo market = (LiveMarketPojo) arrayList.get(position);
                boolean beforeClosing;
                try {
                    // formatTime returns "nothing" for unparsable input, and the label is then
                    // left unchanged.
                    if (!formatTime(market.getMarketOpeningTime()).equalsIgnoreCase("nothing")) {
                        marketViewHolder.openTimeView.setText("OPEN : " + formatTime(market.getMarketOpeningTime()));
                    }
                    if (!formatTime(market.getMarketClosingTime()).equalsIgnoreCase("nothing")) {
                        marketViewHolder.closeTimeView.setText("CLOSE : " + formatTime(market.getMarketClosingTime()));
                    }
                    marketViewHolder.nameView.setText(market.getMarket_name().toUpperCase());
                    try {
                        marketViewHolder.numberView.setText(String.valueOf(market.getMarket_result()));
                    } catch (Exception unused) {
                        // result is optional
                    }
                    // This is computed inside the try, so an unparsable closing time aborts the
                    // row before the button is touched.
                    beforeClosing = isBeforeTime(market.getMarketClosingTime());
                } catch (Exception e) {
                    // incomplete market data: leave the row as it is
                    return;
                }
                ImageView playButton = marketViewHolder.playButton;
                try {
                    // closed button once both times have passed or the market is disabled
                    playButton.setImageResource((!beforeClosing && !isBeforeTime(market.getMarketOpeningTime()))
                            || !market.getIsMarketDisable().equalsIgnoreCase("false")
                            ? R.drawable.cbutton
                            : R.drawable.pbtn);
                } catch (Exception e) {
                    // button state could not be determined
                }
                return;
            }
            default: {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                WithdrawData withdrawal = (WithdrawData) arrayList.get(position);
                boolean processing;
                try {
                    itemViewHolder.date.setText(withdrawal.getDate() + "\n" + withdrawal.getTime());
                    itemViewHolder.points.setText(withdrawal.getAmountWithdraw());
                    processing = withdrawal.getStatus().equalsIgnoreCase("processing");
                } catch (Exception e) {
                    // incomplete item data: leave the row as it is
                    return;
                }
                TextView statusView = itemViewHolder.status;
                try {
                    if (processing) {
                        statusView.setText("Processing");
                        statusView.setTextColor(context.getResources().getColor(R.color.background));
                    } else if (withdrawal.getStatus().equalsIgnoreCase("success")) {
                        statusView.setText("Success");
                        statusView.setTextColor(context.getResources().getColor(R.color.green));
                    } else if (!withdrawal.getStatus().equalsIgnoreCase("failed")) {
                        statusView.setVisibility(View.GONE);
                    } else {
                        statusView.setText("Failed");
                        statusView.setTextColor(context.getResources().getColor(R.color.red));
                    }
                    // This produces a line like "Details : method(number)". The layout is made
                    // visible only if nothing above threw.
                    itemViewHolder.method.setText("Details : " + withdrawal.getWithdrawMethod() + "(" + withdrawal.getWithdrawNumber() + ")");
                    itemViewHolder.methodLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // details could not be shown
                }
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        Context context = this.context;
        switch (this.viewType) {
            case 0:
                return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.ad_itm, recyclerView, false));
            case 1:
                this.inflater = LayoutInflater.from(context);
                return new BetHistoryViewHolder(this.inflater.inflate(R.layout.played_match_item1, recyclerView, false));
            case 2:
                // Kind 2 depends on the inflater built in its constructor.
                return new MarketViewHolder(this, this.inflater.inflate(R.layout.home_list_item, recyclerView, false));
            default:
                return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.ad_itm, recyclerView, false));
        }
    }

    /**
     * Converts a 24-hour "HH:mm" string to 12-hour form with an upper-cased marker; for example,
     * "14:05" becomes "02:05 PM" in an English locale. Any parse failure returns the sentinel
     * "nothing", which callers compare against.
     */
    public final String formatTime(String time) {
        try {
            return new SimpleDateFormat("hh:mm aa").format(new SimpleDateFormat("HH:mm").parse(time)).toUpperCase();
        } catch (Exception unused) {
            return "nothing";
        }
    }

    /**
     * Whether the current time is still before today's closing time "HH:mm" (see isBeforeTime).
     */
    public static boolean isBeforeCloseTime(String time) {
        return isBeforeTime(time);
    }

    /**
     * Builds today's calendar at the given "HH:mm", with seconds set to 0. A string with no colon
     * or with non-numeric parts throws, so callers wrap it in try.
     */
    public static boolean isBeforeTime(String time) {
        String now = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa").format(new Date());
        String[] split = time.split(":");
        Calendar instance = Calendar.getInstance();
        // For example, "14:30" sets hour 14, minute 30, second 0.
        instance.set(Calendar.HOUR_OF_DAY, Integer.parseInt(split[0]));
        instance.set(Calendar.MINUTE, Integer.parseInt(split[1]));
        instance.set(Calendar.SECOND, 0);
        // Compares formatted strings, not times. In the MM/dd/yyyy HH:mm:ss layout, strings from
        // the same day sort in time order, and the result is true when now sorts before the target.
        return now.compareTo(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa").format(instance.getTime())) < 0;
    }
}
