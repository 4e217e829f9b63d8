/*
 * The entry screen decides where to send the user. On each resume it checks the network. If
 * connected, it builds an ApiCall client and queues an ApiCallTask with selector 3. If offline, it
 * shows an error toast and opens Register. The static helpers take the Splash instance: autoLogin
 * posts a BetSubmitTask with code 17 using the stored mobile and password, or opens Register when
 * either is empty. showErrorAndRegister opens Register after an error toast.
 */
package com.selnolix.androiid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

import com.selnolix.androiid.Retrofit.ApiCall;
import com.selnolix.androiid.Retrofit.NetworkCheck;
import com.selnolix.androiid.Retrofit.RetrofitOk;
import com.selnolix.androiid.Retrofit.SharedPref;

import app.callbacks.ApiCallTask;

import androidx.appcompat.app.AppCompatActivity;

import tasks.BetSubmitTask;

import retrofit2.Retrofit;

import xyz.hasnat.sweettoast.SweetToast;

public class Splash extends AppCompatActivity {

    public ApiCall apiCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs in onResume, so returning to this screen repeats both the check and the
        // request.
        if (NetworkCheck.isConnected(Splash.this)) {
            Retrofit retrofit = RetrofitOk.getRetrofitInstance();
            apiCall = retrofit.create(ApiCall.class);
            new Handler().post(new ApiCallTask(3,this));
        } else {
            SweetToast.error(Splash.this, "Please Check Your Internet");
            startActivity(new Intent(Splash.this, Register.class));
        }
    }

    public static void autoLogin(Splash splash) {
        String mobile = SharedPref.getMobile(splash);
        String password = SharedPref.getPassword(splash);

        // Both values must be non-empty. A player who never registered or signed in goes straight
        // to Register.
        if (!mobile.isEmpty() && !password.isEmpty()) {
            new Handler().post(new BetSubmitTask(splash, mobile, password, 17));
        } else {
            splash.startActivity(new Intent(splash, Register.class));
        }

    }

    public static void showErrorAndRegister(Splash splash) {
        SweetToast.error(splash, "An error occurred. Please try again.");
        splash.startActivity(new Intent(splash, Register.class));
    }
}
