/*
 * Runs the home screen: a list of live markets under an auto-cycling image slider. onCreate only
 * sets up the views, the slider and a RefreshListener for swipe-to-refresh. The market request
 * itself is made in onResume, so it runs on first display and again each time the screen returns.
 * Replies go to a LiveResponseCallback that holds this activity. Leaving the app takes two back
 * presses.
 */
package com.selnolix.androiid;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selnolix.androiid.Retrofit.ApiCall;
import com.selnolix.androiid.Retrofit.NetworkCheck;
import com.selnolix.androiid.Retrofit.RetrofitOk;
import com.selnolix.androiid.Retrofit.SharedPref;
import com.smarteist.autoimageslider.SliderView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.callbacks.ImageSliderAdapter;
import app.callbacks.LiveResponseCallback;

import executor.RefreshListener;

public class MainUser extends AppCompatActivity {


    public RecyclerView marketRecyclerView;
    public SwipeRefreshLayout refreshLayout;
    public SliderView imageSlider;
    public ArrayList imageUrls;
    /** The market list. */
    public ArrayList markets;

    public static final int DEFAULT_INT = 0;
    public int backPressCount = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_user);
        marketRecyclerView = findViewById(R.id.recyerview_marts);
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        imageSlider = findViewById(R.id.image_slider);
        marketRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setColorSchemeResources(R.color.background);
        marketRecyclerView.setHasFixedSize(true);
        // getCurrentFocus() can return null at this point; the exception that follows is swallowed
        // and the keyboard call is skipped.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ignore) {

        }

        // Holds a single image. Its base comes from the media.url system property, with a built-in
        // default, and a fixed path is appended.
        ArrayList imageList = new ArrayList();
        imageList.add(System.getProperty("media.url", "https://media.example/") + "User/images/Untitled.jpg");

        // If slider setup throws, the slider is hidden instead of being left empty.
        try {

            ImageSliderAdapter adapter = new ImageSliderAdapter(imageList);
            imageSlider.setSliderAdapter(adapter);
            imageSlider.setScrollTimeInSec(3);
            imageSlider.setAutoCycle(true);
            imageSlider.startAutoCycle();
        } catch (Exception ignore) {
            imageSlider.setVisibility(View.GONE);
        }
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

    }

    /**
     * Offline, it only shows the notice and queues no request.
     */
    public final void loadMarkets(){
        if (NetworkCheck.isConnected(MainUser.this)) {
            ApiCall apiCall = RetrofitOk.getRetrofitInstance().create(ApiCall.class);
            apiCall.getLiveMarkets("kguru").enqueue(new LiveResponseCallback(26,MainUser.this));
        } else {
            SharedPref.noInternet(MainUser.this);
        }

    }

    /**
     * The first press shows a hint and raises the counter to 1. Nothing here resets it, so every
     * later press calls finishAffinity, which closes this activity and those below it with the
     * same affinity.
     */
    @Override
    public final void onBackPressed() {
        if (backPressCount == DEFAULT_INT) {
            Toast.makeText(MainUser.this, "Press Back Again To Exit",Toast.LENGTH_SHORT ).show();
            backPressCount++;
        } else {
            super.onBackPressed();
            finishAffinity();
        }
    }

    @Override
    public final void onResume() {
        loadMarkets();
        super.onResume();
    }


}
