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

	public DialogDismissHandler(int count, Object obj)
	{
		kind = count;
		target = obj;
	}

    @Override
    public final void onClick(View view)
    {
    	int i = kind;
    	Object obj = target;
		switch(i)
		{
		default:
		try
		{
	    	if(((AddWidiTask)((ApiCallback) (obj)).payload).owner.activity.successDialog != null) {
			((AddWidiTask)((ApiCallback) (obj)).payload).owner.activity.successDialog.dismiss();
		}
		}
		catch (Exception e){}
break;

		case 0:
	        LiveResponseCallback liveresponsecallback = (LiveResponseCallback)obj;
            NormalLiveTask normallivetask = (NormalLiveTask)liveresponsecallback.target;
            AlertDialog bid = ((NormalLiveTask) (normallivetask)).live.closedDialog;
            if (bid != null)
            {
                bid.dismiss();
                ((NormalLiveTask) (normallivetask)).live.finish();
            }
            break;

		case 1:
		PayStatus.navigateBack((PayStatus)obj);
			break;

			case 2:
		RatesGm.goBack((RatesGm)obj);
			break;

			case 3:
	        ((AlertDialog)obj).dismiss();
			break;

			case 4:
		WHistory.goBack((WHistory)obj);
			break;
		}
	}
}
