/*
 * Connects a SwipeRefreshLayout to one of three screens. The constructor fixes id and host.
 * onRefresh casts host according to id and calls that screen's reload methods.
 */
package handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selnolix.androiid.GaliDisawar.GaliDisawar;
import com.selnolix.androiid.Home;
import com.selnolix.androiid.MainUser;

/**
 * Pull to refresh: stops the spinner and loads the screen again. 12 Home (wallet and markets),
 * 15 GaliDisawar (wallet and markets), any other id MainUser (markets).
 */
public class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    public final int id;
    public final Object host;

    public RefreshHandler(int id, Object host) {
        this.id = id;
        this.host = host;
    }

    @Override
    public final void onRefresh() {
        // host must match id: 12 needs a Home, 15 a GaliDisawar, and any other id a MainUser. A
        // mismatch throws ClassCastException only when the user pulls to refresh.
        switch (id) {
            case 12:
                Home home = (Home) host;
                // The spinner is switched off before the reload calls are made, so it does not
                // wait on them.
                home.refreshLayout.setRefreshing(false);
                home.loadUserData(home.playerKey);
                home.loadMarkets();
                break;
            case 15:
                GaliDisawar galiDisawar = (GaliDisawar) host;
                galiDisawar.refreshLayout.setRefreshing(false);
                galiDisawar.refreshWallet();
                galiDisawar.refreshMarkets();
                break;
            default:
                MainUser mainUser = (MainUser) host;
                mainUser.refreshLayout.setRefreshing(false);
                mainUser.loadMarkets();
        }
    }
}
