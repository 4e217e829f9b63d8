/*
 * Handles the server reply to a registration request made from Register. If the reply succeeds and
 * its status is "true", it starts a login with the same mobile and password; otherwise it shows an
 * error on the screen. The mobile and password are kept only for that follow-up login call.
 */
package app.callbacks;

import com.selnolix.androiid.Register;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RegisterCallback implements Callback {

    public final Register activity;
    public final String mobile;
    public final String password;

    public RegisterCallback(Register register, String mobile, String password) {
        this.activity = register;
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        int i = Register.initMarker;
        // Shows a fixed message; the throwable's detail is not shown.
        this.activity.showError("Failed to register. Please contact customer support.");
    }

    @Override
    public final void onResponse(Call call, Response response) {
        int i = Register.initMarker;
        Register register = this.activity;
        // Loading is cleared before any branch runs, so every path below starts with the screen
        // out of its loading state.
        register.setLoading(false);
        String message = "Please contact customer support";
        if (!response.isSuccessful() || response.body() == null) {
            message = "Failed to register. Please contact customer support.";
        } else {
            try {
                // The Gson body is written back to JSON text and parsed with org.json; a missing
                // status or msg key throws JSONException, which leads to the generic message.
                JSONObject json = new JSONObject(new Gson().toJson((JsonObject) response.body()));
                if (json.getString("status").equalsIgnoreCase("true")) {
                    // The login reply is handled by an ApiCallback; this callback does nothing
                    // more after enqueuing it.
                    register.apiCall.loginAccount(mobile, password).enqueue(new ApiCallback(5, register));
                    return;
                } else {
                    register.showError(json.getString("msg"));
                    return;
                }
            } catch (JSONException unused) {
                // unreadable response: fall through to the generic message
            }
        }
        register.showError(message);
    }
}
