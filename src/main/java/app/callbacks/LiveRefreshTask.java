/*
 * Runnable that, for every selector value, shows the market-closed state on the HsLive screen
 * reached through the parent callback's target, so that target has to be a BiddingTask.
 */
package app.callbacks;

import com.selnolix.androiid.HsLive;

public final class LiveRefreshTask implements Runnable {
    public final int selector;
    public final LiveResponseCallback parent;

    public LiveRefreshTask(LiveResponseCallback parent, int selector) {
        this.selector = selector;
        this.parent = parent;
    }

    @Override
    public void run() {
        switch (selector) {
            case 0:
            case 1:
            default:
                HsLive.showMarketClosed(((BiddingTask) parent.target).live);
                break;
        }
    }

}
