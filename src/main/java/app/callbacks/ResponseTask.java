package app.callbacks;

import com.selnolix.androiid.HsLive;
import com.selnolix.androiid.Retrofit.NetworkCheck;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.hasnat.sweettoast.SweetToast;

/**
 * Applies a parsed response on the bidding screen. parent.target must be a BiddingTask or every
 * cast here throws.
 */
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
        Object context;
        JSONObject json = this.json;
        switch (selector) {
            case 0:
                // Selector 0 is success: user data is reloaded, the server message is shown and
                // the form is cleared for the next bid.
                context = parent.target;
                ((BiddingTask) context).live.fetchUserData(((BiddingTask) context).live.playerKey);
                ((BiddingTask) context).live.loadTodayBids();
                // A missing "msg" only skips the toast. The form is still reset and loading is
                // still hidden.
                try {
                    NetworkCheck.showSuccess(json.getString("msg"), ((BiddingTask) context).live);
                } catch (JSONException ignored) {
                }
                ((BiddingTask) context).live.sessionGroup.setSelected(false);
                ((BiddingTask) context).live.digitEditText.getText().clear();
                ((BiddingTask) context).live.digitEditText2.getText().clear();
                ((BiddingTask) context).live.pointsEditText.getText().clear();
                ((BiddingTask) context).live.hideLoading();
                break;
            default:
                // Any other selector treats the response as a rejection and shows the
                // market-closed state before the server message.
                context = parent.target;
                HsLive currentContext = (((BiddingTask) context).live);
                HsLive.showMarketClosed(currentContext);
                try {
                    SweetToast.error(currentContext, json.getString("msg"));
                } catch (JSONException ignored) {
                }
                break;
        }
    }
}
