/*
 * Runnable that applies a live-bid response to the HsLive screen reached through parent.target,
 * which has to be a BiddingTask. Selector 0 refreshes user data and today's bids, shows the
 * response's msg, clears the session selection and the digit and points fields, and hides loading.
 * Any other selector shows the market-closed state and reports msg as an error.
 */
package app.callbacks;

import com.selnolix.androiid.HsLive;
import com.selnolix.androiid.Retrofit.NetworkCheck;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.hasnat.sweettoast.SweetToast;

public final class ResponseTask implements Runnable {
    public final int selector;
    public final LiveResponseCallback parent;
    public final JSONObject json;

    public ResponseTask(LiveResponseCallback parent, JSONObject json, int selector) {
        this.selector = selector;
        this.parent = parent;
        this.json = json;
    }

    @Override
    public void run() {
        BiddingTask task;
        switch (selector) {
            case 0:
                task = (BiddingTask) parent.target;
                task.live.fetchUserData(task.live.playerKey);
                task.live.loadTodayBids();
                try {
                    // A missing msg key skips only the message; the form is still reset and
                    // loading hidden.
                    NetworkCheck.showSuccess(json.getString("msg"), task.live);
                } catch (JSONException ignored) {
                }
                task.live.sessionGroup.setSelected(false);
                task.live.digitEditText.getText().clear();
                task.live.digitEditText2.getText().clear();
                task.live.pointsEditText.getText().clear();
                task.live.hideLoading();
                break;
            default:
                task = (BiddingTask) parent.target;
                HsLive live = task.live;
                HsLive.showMarketClosed(live);
                try {
                    // A missing msg key skips only this toast; the closed state is already shown.
                    SweetToast.error(live, json.getString("msg"));
                } catch (JSONException ignored) {
                }
                break;
        }
    }
}
