/*
 * Turns the server's reply to a SinglePanna bet submission into screen updates. A successful HTTP
 * reply is parsed for status and msg. A status of true refreshes the wallet balance with the
 * screen's player key, shows msg as a success notice, deselects the session radio group and
 * empties the panna inputs. Any other status shows msg in the screen's error dialog. An HTTP error
 * code, a body that cannot be parsed, a missing status or a call that fails outright all end in
 * the same generic error dialog.
 */
package app.bet.ui;

import android.util.Log;
import android.widget.EditText;

import app.callbacks.ScreenCallback;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import tasks.BetSubmitTask;

import com.selnolix.androiid.AutoBid.SinglePanna;
import com.selnolix.androiid.Retrofit.NetworkCheck;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both action branches run identical code, and action only picks between them. Every path casts
 * callback.target to BetSubmitTask and its host to SinglePanna. Any other host throws at the cast outside
 * the try below.
 */
public final class SinglePannaResponseCallback implements Callback {
    public final int action;
    public final ScreenCallback callback;

    public SinglePannaResponseCallback(ScreenCallback callback,int action){
        this.action=action;
        this.callback=callback;
    }


    @Override
    public final void onResponse(Call call, Response response) {
        switch (action){
            case 0:{
                if (response.isSuccessful()) {
                    try {
                        Gson parser = new Gson();
                        // Casting the body to JsonObject and writing it back out with Gson gives
                        // text that JSONObject can read. A body of another type throws here, and
                        // so does a null body, which Gson writes as the text null. Both cases
                        // reach the generic error.
                        String data = parser.toJson((JsonObject)response.body());
                        JSONObject jsonObject = new JSONObject(data);
                        // A missing status makes getString throw, so the user sees the generic
                        // error rather than any server message.
                        String status = jsonObject.getString("status");
                        // The comparison ignores case, so True or TRUE count as success, and every
                        // other value is handled as a rejection.
                        if (status.equalsIgnoreCase("true")) {
                            ((SinglePanna)((BetSubmitTask)callback.target).activity).refreshWalletBalance(((SinglePanna) ((BetSubmitTask) callback.target).activity).playerKey);
                            // optString lets a reply without msg still complete the success path.
                            NetworkCheck.showSuccess(jsonObject.optString("msg"), ((SinglePanna) ((BetSubmitTask) callback.target).activity));
                            ((SinglePanna) ((BetSubmitTask) callback.target).activity).sessionRadioGroup.setSelected(false);
                            EditText[] inputs = ((SinglePanna) ((BetSubmitTask) callback.target).activity).pannaInputs;
                            // Each input's text is cleared in place, so the views and their
                            // listeners stay attached for the next bet.
                            int count = inputs.length;

                            for(int index = 0; index < count; ++index) {
                                EditText input = inputs[index];
                                input.getText().clear();
                            }
                        } else {
                            ((SinglePanna) ((BetSubmitTask) callback.target).activity).showErrorDialog(jsonObject.getString("msg"));
                        }
                        // Returning here stops the generic error below from also showing after a
                        // handled reply.
                        return;
                    } catch (Exception e) {
                        // falls through to the generic error below
                    }

                }
                ((SinglePanna) ((BetSubmitTask) callback.target).activity).showErrorDialog("Please Try Again Later, Contact Support");
            }
            break;
            default:{
                if (response.isSuccessful()) {
                    try {
                        Gson parser = new Gson();
                        String data = parser.toJson((JsonObject)response.body());
                        JSONObject jsonObject = new JSONObject(data);
                        String status = jsonObject.getString("status");
                        if (status.equalsIgnoreCase("true")) {
                            ((SinglePanna)((BetSubmitTask)callback.target).activity).refreshWalletBalance(((SinglePanna) ((BetSubmitTask) callback.target).activity).playerKey);
                            NetworkCheck.showSuccess(jsonObject.optString("msg"), ((SinglePanna) ((BetSubmitTask) callback.target).activity));
                            ((SinglePanna) ((BetSubmitTask) callback.target).activity).sessionRadioGroup.setSelected(false);
                            EditText[] inputs = ((SinglePanna) ((BetSubmitTask) callback.target).activity).pannaInputs;
                            int count = inputs.length;

                            for(int index = 0; index < count; ++index) {
                                EditText input = inputs[index];
                                input.getText().clear();
                            }
                        } else {
                            ((SinglePanna) ((BetSubmitTask) callback.target).activity).showErrorDialog(jsonObject.getString("msg"));
                        }
                        return;
                    } catch (Exception e) {
                        // falls through to the generic error below
                    }

                }
                ((SinglePanna) ((BetSubmitTask) callback.target).activity).showErrorDialog("Please Try Again Later, Contact Support");
            }
        }


    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (action){
            case 0:{
                // Reached when no HTTP reply arrives or the call cannot complete; the cause is
                // only logged, and the user sees the generic error.
                Log.d("MyApp", "onResponse: " + t.getMessage());
                ((SinglePanna)((BetSubmitTask)callback.target).activity).showErrorDialog("Please Try Again Later, Contact Support");
            }
            break;
            default:{
                Log.d("MyApp", "onResponse: " + t.getMessage());
                ((SinglePanna)((BetSubmitTask)callback.target).activity).showErrorDialog("Please Try Again Later, Contact Support");
            }
        }

    }
}
