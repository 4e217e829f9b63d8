/*
 * Runs a deferred step for the DoublePanna screen. Mode 0 inflates the panel's ViewStub and binds
 * the digit fields named e0 to e90 into panna.digitInputs. Each bound field gets click and focus
 * listeners, then the stub is shown. Any other mode fetches the current time through Retrofit and
 * passes the reply to ScreenCallback code 3.
 */
package app.bet.ui;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import widgets.AmountFocusListener;
import app.callbacks.ScreenCallback;

import com.selnolix.androiid.AutoBid.DoublePanna;
import com.selnolix.androiid.Retrofit.ApiCall;
import com.selnolix.androiid.Retrofit.RetrofitOk;

import widgets.BidPanelClickListener;

public final class BidPanelInit implements Runnable
{
    public final int mode;
    public final DoublePanna panna;

    public BidPanelInit(DoublePanna panna,int mode)
    {
        this.mode=mode;
        this.panna=panna;
    }

	@Override
	public final void run()
	{
        switch(mode)
        {
            case 0:
                // A ViewStub can be inflated only once, because inflating replaces the stub in its
                // parent; running mode 0 twice on the same screen throws IllegalStateException.
                panna.viewStub.inflate();
                // Bind each digit input of the inflated panel that exists in the layout
                for(int index = 0;index < 91;index++)
                {
                    String name = "e" + index;
                    int identifier = panna.getResources().getIdentifier(name,"id",panna.getPackageName());
                    // getIdentifier returns 0 for a name with no id resource, so numbers missing
                    // from the layout leave null slots in digitInputs. That array must have at
                    // least 91 entries.
                    if(identifier != 0)
                    {
                        Log.d("ZMMIE", "run: " + index + "----" + identifier);
                        EditText input = panna.findViewById(identifier);
                        panna.digitInputs[index] = input;
                        input.setOnClickListener(new BidPanelClickListener(5,this));
                        input.setOnFocusChangeListener(new AmountFocusListener(1,this));
                    }
                }
                panna.viewStub.setVisibility(View.VISIBLE);
                break;
            default:
                ApiCall api = RetrofitOk.getRetrofitInstance().create(ApiCall.class);
                retrofit2.Call call = api.getCurrentTime();
                // enqueue sends the request off the main thread and calls back later, so run
                // returns before the time is known.
                call.enqueue(new ScreenCallback(3,this));
        }
	}
}
