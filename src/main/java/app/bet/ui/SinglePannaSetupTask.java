/*
 * Runs one of two setup jobs for the SinglePanna screen. Action 0 inflates the learn view stub,
 * binds the inputs named e0 to e119 into pannaInputs with a click and a focus listener each, then
 * shows the stub. Any other action asks the server for the current time and passes the reply to
 * ScreenCallback 20.
 */
package app.bet.ui;

import android.view.View;
import android.widget.EditText;

import widgets.AmountFocusListener;
import app.callbacks.ScreenCallback;

import widgets.BidPanelClickListener;

import com.selnolix.androiid.AutoBid.SinglePanna;
import com.selnolix.androiid.Retrofit.ApiCall;
import com.selnolix.androiid.Retrofit.RetrofitOk;

public final class SinglePannaSetupTask implements Runnable {
    public final SinglePanna panna;
    public final int action;

    public SinglePannaSetupTask(SinglePanna panna,int action){
        this.action=action;
        this.panna=panna;
    }

    @Override
    public final void run() {
        switch (action){
            case 0:{
                // A ViewStub can be inflated only once, so running action 0 a second time throws.
                panna.learnViewStub.inflate();

                // pannaInputs needs at least 120 slots. A name with no matching id resolves to 0
                // and leaves its slot unset.
                for (int i = 0; i < 120; i++) {
                    String name="e" + i;
                    int identifier = panna.getResources().getIdentifier(name, "id", panna.getPackageName());
                    if (identifier != 0) {
                        EditText input = panna.findViewById(identifier);
                        panna.pannaInputs[i] = input;
                        panna.pannaInputs[i].setOnClickListener(new BidPanelClickListener(20, this));

                        panna.pannaInputs[i].setOnFocusChangeListener(new AmountFocusListener(6, this));
                    }
                }
                panna.learnViewStub.setVisibility(View.VISIBLE);
            }
            break;
            default:{
                RetrofitOk.getRetrofitInstance().create(ApiCall.class)
                        .getCurrentTime()
                        .enqueue(new ScreenCallback(20, this));
            }
        }
    }
}
