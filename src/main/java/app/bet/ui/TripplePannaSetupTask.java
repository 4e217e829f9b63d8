/*
 * Runs one of two setup jobs for the TripplePanna screen. Action 0 inflates the learn view stub,
 * binds inputs e0 to e9 into digitInputs with BidPanelClickListener 23 and AmountFocusListener 7,
 * then makes the stub visible. Any other action fetches the server's current time and hands the
 * reply to ScreenCallback 23. This is the same pattern as the SinglePanna setup, but with ten
 * inputs instead of 120.
 */
package app.bet.ui;

import android.view.View;
import android.widget.EditText;

import widgets.AmountFocusListener;
import app.callbacks.ScreenCallback;

import widgets.BidPanelClickListener;

import com.selnolix.androiid.AutoBid.TripplePanna;
import com.selnolix.androiid.Retrofit.ApiCall;
import com.selnolix.androiid.Retrofit.RetrofitOk;

public final class TripplePannaSetupTask implements Runnable {
    public final TripplePanna panna;
    public final int action;

    public TripplePannaSetupTask(TripplePanna panna,int action){
        this.action=action;
        this.panna=panna;
    }

    @Override
    public final void run() {
       switch (action){
           case 0:{
               // Inflating a ViewStub works only once, so a second run of action 0 throws.
               panna.learnViewStub.inflate();
               // digitInputs needs at least 10 slots, indices 0 to 9.
               for (int i = 0; i < 10; i++) {
                   final String name = "e" + i;
                   int identifier = panna.getResources().getIdentifier(name, "id", panna.getPackageName());
                   // An id that is not found resolves to 0 and is skipped, which leaves that slot
                   // of digitInputs unset.
                   if (identifier != 0) {
                       EditText input = panna.findViewById(identifier);
                       panna.digitInputs[i] = input;
                       panna.digitInputs[i].setOnClickListener(new BidPanelClickListener(23, this));
                       panna.digitInputs[i].setOnFocusChangeListener(new AmountFocusListener(7, this));
                   }
               }
               // Visibility is set only after the loop, so the panel appears with its listeners
               // already attached.
               panna.learnViewStub.setVisibility(View.VISIBLE);
           }
           break;
           default:{
               // The time request is sent without a connectivity check.
               RetrofitOk.getRetrofitInstance().create(ApiCall.class)
                       .getCurrentTime()
                       .enqueue(new ScreenCallback(23, this));
           }
       }


    }
}
