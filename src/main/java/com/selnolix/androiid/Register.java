/*
 * Registers a new player. onCreate tries to read ANDROID_ID into deviceId, binds the form, builds
 * a Retrofit ApiCall client and shows the support number. It sends clicks to RegisterClickListener
 * with selectors 0 for support, 1 for register and 2 for login. On success, handleRegisterResponse
 * stores the returned player key and the entered credentials, then opens Home and closes this
 * screen. showError and setLoading swap between the spinner and the two buttons.
 */
package com.selnolix.androiid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.selnolix.androiid.Retrofit.ApiCall;
import com.selnolix.androiid.Retrofit.RetrofitOk;
import com.selnolix.androiid.Retrofit.SharedPref;

import app.callbacks.RegisterClickListener;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

import xyz.hasnat.sweettoast.SweetToast;

public class Register extends AppCompatActivity {

    public EditText nameInput, mobileInput, passwordInput;
    public AppCompatButton loginButton, registerButton;
    public ProgressBar progressBar;
    public TextView contactSupportView;
    public ApiCall apiCall;
    public static final int initMarker = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        try {
            // If the lookup throws, deviceId keeps its initial "123", which is set at construction
            // before onCreate runs.
            deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }

        nameInput = findViewById(R.id.name);
        mobileInput = findViewById(R.id.mobile);
        passwordInput = findViewById(R.id.password);
        loginButton = findViewById(R.id.login);
        registerButton = findViewById(R.id.register);
        progressBar = findViewById(R.id.progressBar);
        contactSupportView = findViewById(R.id.contactsupport);

        Retrofit retrofit = RetrofitOk.getRetrofitInstance();
        // Retrofit.create builds an implementation of the ApiCall interface. It is kept in a
        // public field so it can be used after onCreate.
        apiCall = retrofit.create(ApiCall.class);

        contactSupportView.setText(SharedPref.getSupportNum(Register.this));
        contactSupportView.setOnClickListener(new RegisterClickListener(this, 0));
        registerButton.setOnClickListener(new RegisterClickListener(this, 1));
        loginButton.setOnClickListener(new RegisterClickListener(this, 2));


        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            // The null checks skip hiding the keyboard when no view has focus, instead of relying
            // on the catch.
            if (imm != null && getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception ignored) {
        }
    }

    public String deviceId = "123";

    /**
     * Expects the keys player_key, user_type and msg. getString throws JSONException on a missing
     * key. If player_key is missing, nothing is saved. If msg is missing, the key and credentials
     * are already saved but Home is not opened.
     */
    public void handleRegisterResponse(JSONObject response) throws JSONException {
        String playerKey = response.getString("player_key");
        // The value is not kept, but getString still throws when user_type is absent, so the
        // response must contain it.
        response.getString("user_type");
        SharedPref.setPlayerKey(this, playerKey);
        // The trimmed mobile number is stored twice, as the player id and as the mobile.
        SharedPref.setPlayerId(this, mobileInput.getText().toString().trim());
        SharedPref.setMobile(this, mobileInput.getText().toString().trim());
        // Splash.autoLogin later reads the stored mobile and password back to sign in again.
        SharedPref.setPassword(this, passwordInput.getText().toString().trim());

        SweetToast.success(this, response.getString("msg"));

        startActivity(new Intent(this, Home.class));
        // Finishing the screen keeps the back button from returning to the registration form.
        finish();
    }

    public void showError(String message) {
        // Restores the buttons before the toast, so the user can try again.
        setLoading(false);
        SweetToast.error(this, message);
    }

    /**
     * For example, true shows the spinner and hides both buttons, and false does the reverse.
     */
    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        loginButton.setVisibility(loading ? View.GONE : View.VISIBLE);
        registerButton.setVisibility(loading ? View.GONE : View.VISIBLE);
    }
}
