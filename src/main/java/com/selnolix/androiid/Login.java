/*
 * Drives the login screen. onCreate binds the mobile and password fields, the two buttons and the
 * spinner, and shows the stored support number. It builds the Retrofit ApiCall once, then attaches
 * a LoginClickListener to each of three views, told apart by selectors 0 to 2. Those listeners
 * receive the activity, whose views, api and setLoading are public. resetPass opens a chat with
 * the support number that carries a prefilled help message.
 */
package com.selnolix.androiid;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.selnolix.androiid.Retrofit.ApiCall;
import com.selnolix.androiid.Retrofit.RetrofitOk;
import com.selnolix.androiid.Retrofit.SharedPref;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.LoginClickListener;

public class Login extends AppCompatActivity {

    public static final int DEFAULT_INT = 0;
    public EditText mobileField, passwordField;
    public AppCompatButton loginButton, registerButton;
    public ProgressBar progressBar;
    public TextView supportText;

    public ApiCall api;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        mobileField = findViewById(R.id.mobile);
        passwordField = findViewById(R.id.password);
        loginButton = findViewById(R.id.login);
        registerButton = findViewById(R.id.register);
        progressBar = findViewById(R.id.progressBar);
        supportText = findViewById(R.id.contactsupport);
        supportText.setText(SharedPref.getSupportNum(Login.this));

        api = RetrofitOk.getRetrofitInstance().create(ApiCall.class);

        supportText.setOnClickListener(new LoginClickListener(this,0));

        registerButton.setOnClickListener(new LoginClickListener(this,1));

        loginButton.setOnClickListener(new LoginClickListener(this,2));


    }



    /**
     * Exactly one state is visible at a time: true shows the spinner and hides both buttons, and
     * false does the reverse.
     */
    public final void setLoading(boolean isLoading){
        progressBar.setVisibility(isLoading?View.VISIBLE:View.GONE);
        loginButton.setVisibility(isLoading?View.GONE:View.VISIBLE);
        registerButton.setVisibility(isLoading?View.GONE:View.VISIBLE);
    }

    /**
     * Builds the help text and appends the stored mobile number only when it is non-empty. The
     * text goes through Uri.encode so spaces and '=' survive as a single query value; the support
     * number goes into the path as stored. The chooser lets the user pick which app opens the chat
     * link.
     */
    public void resetPass(View view) {
        String number = SharedPref.getMobile(this);
        String supportNumber = SharedPref.getSupportNum(this);

        String predefinedMessage = "Hello Admin I Forgot My Password";
        if (!TextUtils.isEmpty(number)) {
            predefinedMessage += " My Mobile No. is = " + number;
        }

        String url = "https://wa.me/" + supportNumber + "/?text=" + Uri.encode(predefinedMessage);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        Intent chooser = Intent.createChooser(intent, "Chat With Admin");
        startActivity(chooser);
    }


}
