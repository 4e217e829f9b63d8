/*
 * Shows the signed-in player's profile. onCreate binds the title, balance and account text views,
 * hides the soft keyboard and reads the stored player key. If no key is stored, it starts Login
 * and leaves playerKey empty, so onResume finishes this screen. If a key is stored, every onResume
 * posts an ApiRequestTask with code 10, so the profile is requested again each time the screen
 * comes back. The view fields are public, so ProfileClickListener and ApiRequestTask, which both
 * receive this activity, can reach them.
 */
package com.selnolix.androiid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.selnolix.androiid.Retrofit.SharedPref;

import app.bet.ui.ApiRequestTask;
import app.callbacks.ProfileClickListener;

import androidx.appcompat.app.AppCompatActivity;

public class Profile extends AppCompatActivity {
    public String playerKey = "";
    public TextView titleView, balanceTextView, uidView, nameView, mobileView, passwordView;

    // Lets the screen's listeners run the default back navigation
    public static void goBack(Profile profile) {
        profile.superOnBackPressed();
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        titleView=findViewById(R.id.app_name);
        balanceTextView=findViewById(R.id.wall_blne);
        uidView = findViewById(R.id.uid);
        nameView = findViewById(R.id.name);
        mobileView = findViewById(R.id.mobile);
        passwordView = findViewById(R.id.password);

        // Any failure is swallowed, for example when getCurrentFocus returns null because no view
        // has focus yet. The screen then still opens.
        try{
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        catch (Exception e){

        }

        if(!SharedPref.getPlayerKey(Profile.this).equalsIgnoreCase("")){
            playerKey = SharedPref.getPlayerKey(Profile.this);
        }else{
            // The activity is not finished here. onResume finishes it because playerKey is still
            // empty.
            startActivity(new Intent(Profile.this, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        titleView.setText("Your Profile");
        // Selector 0 is for the title view and 1 is for the uid view. The same listener class
        // tells them apart by this number.
        titleView.setOnClickListener(new ProfileClickListener(this, 0));
        uidView.setOnClickListener(new ProfileClickListener(this, 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!playerKey.equalsIgnoreCase("")) {
            fetchProfile(playerKey);
        } else {
            finish();
        }
    }

    public void fetchProfile(String playerKey) {
        // new Handler() binds to the main looper here, so the task runs on the UI thread after
        // onResume returns, not on a background thread.
        new Handler().post(new ApiRequestTask(Profile.this, playerKey,10));
    }

    /**
     * The static goBack cannot call super on an instance, so this private method passes the call
     * on to the default back handling.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
