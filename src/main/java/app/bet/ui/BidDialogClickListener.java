/*
 * Serves three buttons on the DoublePanna screen, chosen by mode. Mode 0 runs the activity's plain
 * back behaviour, and mode 1 posts ScreenTask code 19 carrying this listener. Any other mode
 * dismisses alertDialog if one exists. Other classes read the screen back through this listener's
 * panna field.
 */
package app.bet.ui;

import android.os.Handler;
import android.view.View;

import tasks.ScreenTask;

import com.selnolix.androiid.AutoBid.DoublePanna;

public final class BidDialogClickListener implements View.OnClickListener
{
    public final int mode;
    public final DoublePanna panna;

    public BidDialogClickListener(DoublePanna panna,int mode)
    {
        this.mode=mode;
        this.panna=panna;
    }

	@Override
	public final void onClick(View view)
	{
        switch(mode) {
            case 0:
                DoublePanna.callSuperOnBackPressed(panna);
                break;
            case 1:
                new Handler().post(new ScreenTask(19,this));
                break;
            default:
                if (panna.alertDialog != null) {
                    panna.alertDialog.dismiss();
                }
        }
	}
}
