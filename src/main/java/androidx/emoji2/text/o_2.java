package androidx.emoji2.text;

import com.selnolix.androiid.Models.LiveMartsPojo;

import app.bet.ui2.MarketAdapter;
import app.bet.ui2.MarketViewHolder;

/**
 * Runnable posted by app.bet.ui2.MarketAdapter; id 3 binds one Gali Disawar market row.
 */
public final class o_2 implements Runnable {
    public final MarketAdapter adapter;
    public final MarketViewHolder holder;
    public final LiveMartsPojo item;
    public final int id;

    public o_2(MarketAdapter adapter, MarketViewHolder holder, LiveMartsPojo item, int id) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.id = id;
    }

    @Override
    public final void run() {
        adapter.bindItem(holder, item);
    }
}
