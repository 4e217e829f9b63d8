package app.bet.ui;

import android.util.Log;
import android.widget.EditText;

import app.callbacks.ScreenCallback;

import com.selnolix.androiid.AutoBid.GDJodiDigit;
import com.selnolix.androiid.Retrofit.NetworkCheck;

import tasks.BetSubmitTask;
import com.google.gson.JsonObject;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for a GDJodiDigit bet submission. callback.target must be a BetSubmitTask whose
 * activity is a GDJodiDigit. Same handling as GDSingleDigitResponseCallback, without the session
 * group, which the jodi screen does not have.
 */
public final class GDJodiDigitResponseCallback implements Callback {
    public final int mode;
    public final ScreenCallback callback;

    public GDJodiDigitResponseCallback(ScreenCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        // A transport failure such as no connection or a timeout never reaches onResponse. The
        // user only sees the generic retry alert.
        Log.d("MyApp", "onResponse: " + throwable.getMessage());
        ((GDJodiDigit) ((BetSubmitTask) callback.target).activity).showErrorDialog("Please Try Again Later, Contact Support");
    }

    @Override
    public final void onResponse(Call call, Response response) {
        GDJodiDigit digit = (GDJodiDigit) ((BetSubmitTask) callback.target).activity;
        if (response.isSuccessful()) {
            try {
                // The body is turned back into a JSON string so "status" and "msg" can be read. A
                // null body, a missing status or a missing failure msg throws and is caught below.
                JSONObject json = new JSONObject(new Gson().toJson((JsonObject) response.body()));
                if (json.getString("status").equalsIgnoreCase("true")) {
                    digit.refreshWalletBalance(digit.playerKey);
                    NetworkCheck.showSuccess(json.optString("msg"), digit);
                    // Every jodi input is cleared so the next bet starts from an empty grid.
                    for (EditText text : digit.digitInputs) {
                        text.getText().clear();
                    }
                    return;
                }
                digit.showErrorDialog(json.getString("msg"));
                return;
            } catch (Exception e) {
                // falls through to the generic error below
            }
        }
        digit.showErrorDialog("Please Try Again Later, Contact Support");
    }
}
