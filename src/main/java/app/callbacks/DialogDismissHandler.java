/*
 * Click listener for dialog and back buttons, with `kind` deciding how `target` is cast. Kind 0
 * dismisses NormalLive's closedDialog and finishes the screen. Kinds 1, 2 and 4 call the screens'
 * static back methods. Kind 3 dismisses the target AlertDialog. Other kinds dismiss a
 * successDialog reached through an ApiCallback's AddWithdrawTask payload.
 */
package app.callbacks;

import android.view.View;

import com.selnolix.androiid.PayStatus;
import com.selnolix.androiid.RatesGm;
import com.selnolix.androiid.WHistory;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissHandler implements android.view.View.OnClickListener
{
	public final int kind;
	public final Object target;

	public DialogDismissHandler(int kind, Object target)
	{
		this.kind = kind;
		this.target = target;
	}

    @Override
    public final void onClick(View view)
    {
		switch(kind)
		{
		default:
		try
		{
	    	// Any exception on this chain of casts and fields is ignored, so the tap then does
	    	// nothing.
	    	if(((AddWithdrawTask)((ApiCallback) (target)).payload).owner.activity.successDialog != null) {
			((AddWithdrawTask)((ApiCallback) (target)).payload).owner.activity.successDialog.dismiss();
		}
		}
		catch (Exception e){}
break;

		case 0:
	        LiveResponseCallback callback = (LiveResponseCallback)target;
            NormalLiveTask task = (NormalLiveTask)callback.target;
            AlertDialog dialog = task.live.closedDialog;
            // The screen finishes only when closedDialog exists. Otherwise the tap has no effect.
            if (dialog != null)
            {
                dialog.dismiss();
                task.live.finish();
            }
            break;

		case 1:
		PayStatus.navigateBack((PayStatus)target);
			break;

			case 2:
		RatesGm.goBack((RatesGm)target);
			break;

			case 3:
	        ((AlertDialog)target).dismiss();
			break;

			case 4:
		WHistory.goBack((WHistory)target);
			break;
		}
	}
}
