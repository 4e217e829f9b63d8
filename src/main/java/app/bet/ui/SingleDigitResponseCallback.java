/*
 * Turns the server's reply to a SingleDigit bet submission into updates on the screen reached
 * through the wrapped ScreenCallback. Retrofit calls onFailure when no HTTP response was obtained,
 * and onResponse when one was, whatever its code. A 2xx reply whose status is true refreshes the
 * wallet, deselects the session radio group, empties the digit inputs and then shows a success
 * dialog with the server's message. In other cases an error dialog shows either the server's msg,
 * when the reply could be read, or a fixed retry text.
 */
package app.bet.ui;

import android.util.Log;
import android.widget.EditText;

import app.callbacks.ScreenCallback;

import com.selnolix.androiid.AutoBid.SingleDigit;

import tasks.BetSubmitTask;
import com.google.gson.JsonObject;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for a SingleDigit bet submission. callback.target must be a BetSubmitTask whose
 * activity is a SingleDigit, or every cast below throws ClassCastException. Both modes handle
 * results the same way.
 */
public final class SingleDigitResponseCallback implements Callback {
    /**
     * Any int is accepted: 0 takes the first switch branch and every other value takes the default
     * one.
     */
    public final int mode;
    /**
     * Gives access to the owner of the request: its target is cast to BetSubmitTask, and that
     * task's activity is where each result is shown.
     */
    public final ScreenCallback callback;

    public SingleDigitResponseCallback(ScreenCallback callback,int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        switch (mode) {
            case 0:
                // Only the throwable's message is logged, not its stack trace, before the fixed
                // text is shown.
                Log.d("MyApp", "onResponse: " + throwable.getMessage());
                ((SingleDigit) ((BetSubmitTask) callback.target).activity).showErrorDialog("Please Try Again Later, Contact Support");
                return;
            default:
                Log.d("MyApp", "onResponse: " + throwable.getMessage());
                SingleDigit owner = (SingleDigit) ((BetSubmitTask) callback.target).activity;
                owner.showErrorDialog("Please Try Again Later, Contact Support");
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (mode) {
            case 0:
            // isSuccessful holds only for codes 200 to 299; any other code skips the try and
            // reaches the fixed retry dialog after it.
            if (response.isSuccessful()) {
                // The cast of the body also sits inside this try, so a body that is not a
                // JsonObject ends in the fixed retry dialog too.
                try {
                    // The body is turned back into a JSON string so "status" and "msg" can be
                    // read. A null body, a missing status or a missing failure msg throws and is
                    // caught below.
                    JSONObject json = new JSONObject(new Gson().toJson((JsonObject) response.body()));
                    // Case is ignored, so "true" and "TRUE" both count as success, while a status
                    // such as "1" or "false" counts as a rejection.
                    if (json.getString("status").equalsIgnoreCase("true")) {
                        ((SingleDigit) ((BetSubmitTask) callback.target).activity).refreshWalletBalance(((SingleDigit) ((BetSubmitTask) callback.target).activity).playerKey);
                        ((SingleDigit) ((BetSubmitTask) callback.target).activity).sessionRadioGroup.setSelected(false);
                        EditText[] inputs = ((SingleDigit) ((BetSubmitTask) callback.target).activity).digitInputs;
                        // Clearing each Editable empties the field in place, so the views and
                        // their listeners stay attached for the next bet.
                        for (EditText text : inputs) {
                            text.getText().clear();
                        }
                        // Because the success dialog comes last, it appears only after the wallet
                        // refresh call, the deselection and the clearing have all returned without
                        // throwing. optString does not throw on a missing msg.
                        SingleDigit.showSuccessDialog((SingleDigit) ((BetSubmitTask) callback.target).activity, json.optString("msg"));
                        return;
                    }
                    ((SingleDigit) ((BetSubmitTask) callback.target).activity).showErrorDialog(json.getString("msg"));
                    return;
                } catch (Exception e) {
                }
            }
            ((SingleDigit) ((BetSubmitTask) callback.target).activity).showErrorDialog("Please Try Again Later, Contact Support");
                return;
            // Any change to case 0 has to be copied here, or the two modes will stop matching.
            default:
                if (response.isSuccessful()) {
                    try {
                        JSONObject json = new JSONObject(new Gson().toJson((JsonObject) response.body()));
                        if (json.getString("status").equalsIgnoreCase("true")) {
                            ((SingleDigit) ((BetSubmitTask) callback.target).activity).refreshWalletBalance(((SingleDigit) ((BetSubmitTask) callback.target).activity).playerKey);
                            ((SingleDigit) ((BetSubmitTask) callback.target).activity).sessionRadioGroup.setSelected(false);
                            EditText[] inputs = ((SingleDigit) ((BetSubmitTask) callback.target).activity).digitInputs;
                            for (EditText text : inputs) {
                                text.getText().clear();
                            }
                            SingleDigit.showSuccessDialog((SingleDigit) ((BetSubmitTask) callback.target).activity, json.optString("msg"));
                            return;
                        }
                        ((SingleDigit) ((BetSubmitTask) callback.target).activity).showErrorDialog(json.getString("msg"));
                        return;
                    } catch (Exception e) {
                    }
                }
                ((SingleDigit) ((BetSubmitTask) callback.target).activity).showErrorDialog("Please Try Again Later, Contact Support");
                return;
        }
    }
}
