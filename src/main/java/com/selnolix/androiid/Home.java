/*
 * Main screen with a side drawer, an auto-cycling image slider, market list, shortcut buttons and
 * pull-to-refresh. onCreate builds the views and drawer toggle, posts HomeInitTask with code 0,
 * reads the player key, and attaches the click and refresh handlers. Each resume with a key posts
 * user data (ApiRequestTask code 7), HomeInitTask code 1 and, through loadMarkets, HomeInitTask
 * code 2, in that order on the main looper. A missing key sends the user to Login with clear-top
 * and new-task flags.
 */
package com.selnolix.androiid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.selnolix.androiid.Retrofit.RetrofitOk;
import com.selnolix.androiid.Retrofit.SharedPref;
import com.smarteist.autoimageslider.SliderView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.callbacks.ImageSliderAdapter;
import app.callbacks.HomeInitTask;
import app.callbacks.HomeNavClickListener;

import handlers.RefreshHandler;

import app.bet.ui.ApiRequestTask;

public class Home extends AppCompatActivity {
    public SwipeRefreshLayout refreshLayout;
    public SliderView imageSlider;
    public TextView usernameTextView;
    public TextView balanceTextView;
    public DrawerLayout drawerLayout;
    public RecyclerView marketRecyclerView, sideMenuRecyclerView;
    public AppCompatButton contactButton, addFundButton, galiDisawarButton, withdrawButton;
    /**
     * Parallel to menuIcons: index i of one goes with index i of the other, and both hold eight
     * entries.
     */
    public String[] menuTitles;
    public int[] menuIcons;
    public ArrayList markets;
    public String playerKey = "";
    public final String appId = "YOUR_APP_ID" ;
    /**
     * Counts back presses while the drawer is closed; onBackPressed checks only whether it is
     * still zero.
     */
    public int backPressCount = 0;
    @Override
    public final void onBackPressed() {
        // An open drawer takes the back press first. After that, the first press only shows a
        // toast and raises the count to 1, and the next press finishes every activity in the task.
        if(drawerLayout.isDrawerOpen(GravityCompat.START)){
            drawerLayout.closeDrawer(GravityCompat.START);
        }else {
            if(backPressCount == 0){
                Toast.makeText(Home.this, "Press Back Again To Exit", Toast.LENGTH_SHORT).show();
                backPressCount++;
            }else{
                super.onBackPressed();
                finishAffinity();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        balanceTextView = findViewById(R.id.wall_blne);
        marketRecyclerView = findViewById(R.id.recyerview_marts);
        sideMenuRecyclerView = findViewById(R.id.homeSideRecyclerView);
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        imageSlider = findViewById(R.id.image_slider);
        contactButton = findViewById(R.id.btnContact);
        addFundButton = findViewById(R.id.btnAdd);
        galiDisawarButton = findViewById(R.id.galidisawar);
        withdrawButton = findViewById(R.id.withdraw);
        NavigationView sideNavigationView = findViewById(R.id.nav_view);
        View headerView = sideNavigationView.getHeaderView(0);
        usernameTextView = headerView.findViewById(R.id.usernameTextView);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle sideDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(sideDrawerToggle);

        // Bring the toggle's indicator in line with the drawer's current state
        sideDrawerToggle.syncState();

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setHomeButtonEnabled(true);
        marketRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setColorSchemeResources(R.color.background);
        marketRecyclerView.setHasFixedSize(true);

        sideMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        menuTitles=new String[]{"Your Profile","Add Fund","Withdraw","Bids History","Win History","Game Rate","Share App","Logout"};
        menuIcons=new int[] {R.drawable.profile,R.drawable.addd,R.drawable.with,R.drawable.history,R.drawable.ing,R.drawable.gamerate,R.drawable.sharee,R.drawable.logoutt};

        try {
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            // The catch covers a null current focus while the layout is new, so creation goes on.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }catch(Exception e){}

        // Posted before playerKey is read below, but it runs only after onCreate returns, so the
        // key is set by then.
        new Handler().post(new HomeInitTask(Home.this , 0));

        try {
            playerKey = SharedPref.getPlayerKey(Home.this);
            if(playerKey.equalsIgnoreCase("")){
                startActivity(new Intent(Home.this,Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }catch (Exception e){
            startActivity(new Intent(Home.this,Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        // Three banner image addresses built on RetrofitOk.BASE_URL.
        final ArrayList imageUrls = new ArrayList();
        imageUrls.add(RetrofitOk.BASE_URL + "User/images/a1.png");
        imageUrls.add(RetrofitOk.BASE_URL + "User/images/a2.png");
        imageUrls.add(RetrofitOk.BASE_URL + "User/images/a3.png");
        try {
            imageSlider.setSliderAdapter(new ImageSliderAdapter(imageUrls));
            // The slides advance every 3 seconds. If slider setup throws, the slider is hidden and
            // the rest of the screen still loads.
            imageSlider.setScrollTimeInSec(3);
            imageSlider.setAutoCycle(true);
            imageSlider.startAutoCycle();
        }catch (Exception e){
            imageSlider.setVisibility(View.GONE);
        }

        // One listener class handles all four buttons, told apart by the codes 0 to 3. The refresh
        // handler gets its own code, 12.
        contactButton.setOnClickListener(new HomeNavClickListener(Home.this , 0));
        addFundButton.setOnClickListener(new HomeNavClickListener(Home.this , 1));
        withdrawButton.setOnClickListener(new HomeNavClickListener(Home.this , 2));
        galiDisawarButton.setOnClickListener(new HomeNavClickListener(Home.this , 3));
        refreshLayout.setOnRefreshListener(new RefreshHandler(12 , Home.this));
    }

    @Override
    public final void onResume() {
        // Each posted task runs after this callback returns, in posting order.
        if(!playerKey.equalsIgnoreCase("")) {
            loadUserData(playerKey);
            new Handler().post(new HomeInitTask(Home.this , 1));
            loadMarkets();
        }else{
            startActivity(new Intent(Home.this,Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        super.onResume();
    }

    /**
     * Lets other code reload the market list alone by posting HomeInitTask with code 2.
     */
    public final void loadMarkets(){
        new Handler().post(new HomeInitTask(Home.this , 2));
    }

    /**
     * The View parameter is not read; this only opens the add-fund screen.
     */
    public void addMe(View view) {
        startActivity(new Intent(Home.this,AddMeNow.class));
    }

    public final void loadUserData(String playerKey){
        new Handler().post(new ApiRequestTask(Home.this , playerKey , 7));
    }
}
