/*
 * Goes back from a screen when its title is clicked: id 26 calls the static BHistory.goBack with
 * the host, and any other id calls onBackPressed on the host as a ChartMe.
 */
package widgets;

import android.view.View;

import com.selnolix.androiid.BHistory;
import com.selnolix.androiid.ChartMe;

/**
 * Title click of a screen: back. 26 BHistory, 27 ChartMe.
 */
public final class BackClickListener implements View.OnClickListener {
    public final int id;
    public final Object host;

    public BackClickListener(int id, Object host) {
        this.id = id;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 26:
                BHistory.goBack((BHistory) host);
                break;
            default:
                ((ChartMe) host).onBackPressed();
        }
    }
}
