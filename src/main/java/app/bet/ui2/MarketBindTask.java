/*
 * Defers the binding of one market row: it holds the adapter, view holder and market item, and run
 * passes the holder and item to the adapter's bindItem.
 */
package app.bet.ui2;

import com.selnolix.androiid.Models.LiveMarketPojo;

/**
 * Runnable posted by app.bet.ui2.MarketAdapter; id 3 binds one Gali Disawar market row.
 */
public final class MarketBindTask implements Runnable {
    public final MarketAdapter adapter;
    public final MarketViewHolder holder;
    public final LiveMarketPojo item;
    public final int id;

    public MarketBindTask(MarketAdapter adapter, MarketViewHolder holder, LiveMarketPojo item, int id) {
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
