/*
 * Either builds the ten-cell GDSingleDigit bet grid or asks the server for the current time,
 * depending on mode. Building inflates the view stub, finds each input by a generated id name,
 * stores it in digitInputs at the same index, and attaches click and focus listeners that point
 * back to this object. The reply to the time request goes to a ScreenCallback built around this
 * object.
 */
package app.bet.ui;

import android.view.View;
import android.widget.EditText;

import widgets.AmountFocusListener;
import app.callbacks.ScreenCallback;

import com.selnolix.androiid.AutoBid.GDSingleDigit;
import com.selnolix.androiid.Retrofit.ApiCall;
import com.selnolix.androiid.Retrofit.RetrofitOk;

import widgets.BidPanelClickListener;

public final class GDSingleDigitGridSetup implements Runnable {
    public final int mode;
   public final GDSingleDigit digit;

    public GDSingleDigitGridSetup(GDSingleDigit digit,int mode) {
        this.mode = mode;
        this.digit = digit;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                digit.viewStub.inflate();
                for (int i = 0; i < 10; i++) {
                    // The names are not padded, so index 3 looks up "e3" and the range is "e0" to
                    // "e9".
                    String name = "e" + i;
                    int identifier = digit.getResources().getIdentifier(name, "id", digit.getPackageName());
                    // getIdentifier returns 0 when no id of that name exists, and then that slot
                    // of digitInputs is left unchanged.
                    if (identifier != 0) {
                        final EditText input = digit.findViewById(identifier);
                        digit.digitInputs[i] = input;
                        input.setOnClickListener(new BidPanelClickListener(11, this));
                        digit.digitInputs[i].setOnFocusChangeListener(new AmountFocusListener(3, this));
                    }
                }
                digit.viewStub.setVisibility(View.VISIBLE);
                return;
            default:
                RetrofitOk.getRetrofitInstance().create(ApiCall.class).getCurrentTime().enqueue(new ScreenCallback(10, this));
                return;
        }
    }
}
