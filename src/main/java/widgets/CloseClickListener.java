package widgets;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.selnolix.androiid.GaliDisawar.BidsGaliDisawar;
import com.selnolix.androiid.GaliDisawar.GameRateGaliDiswar;
import com.selnolix.androiid.GaliDisawar.WinsGaliDiswar;

import app.callbacks.AddMeNowTask;
import app.callbacks.ApiResponseCallback;

/**
 * Click listener. 4: the OK button of AddMeNow's deposit dialog closes it (host is the deposit
 * callback). 5, 6 and 7: the title of BidsGaliDisawar, GameRateGaliDiswar and WinsGaliDiswar goes
 * back.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final int id;
    public final Object host;

    public CloseClickListener(int id, Object host) {
        this.id = id;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 4:
                AlertDialog dialog = ((AddMeNowTask) ((ApiResponseCallback) host).owner).addMeNow.successDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 5:
                ((BidsGaliDisawar) host).onBackPressed();
                break;
            case 6:
                ((GameRateGaliDiswar) host).onBackPressed();
                break;
            default:
                ((WinsGaliDiswar) host).onBackPressed();
        }
    }
}
