/*
 * Shows a market chart in a WebView. The market name comes from the "m_name" intent extra and is
 * used both as the title and in the chart page's query string. JavaScript and DOM storage are
 * enabled before the page client is attached, and any exception during this setup logs the message
 * and closes the screen. Tapping the title goes back through a BackClickListener.
 */
package com.selnolix.androiid;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import widgets.BackClickListener;
import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.PaymentWebViewClient;

public class ChartMe extends AppCompatActivity {

    public WebView chartWebView;
    /**
     * Default market name, overwritten by the intent extra as soon as onCreate runs.
     */
    public String marketName = "SRIDEVI DAY";
    public TextView titleTextView;
    public ProgressBar loadingBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_me);

        titleTextView = findViewById(R.id.title_toolbar);
        chartWebView = findViewById(R.id.webViewq);
        loadingBar = findViewById(R.id.spin);

        try{
            marketName = getIntent().getStringExtra("m_name");
            titleTextView.setText(marketName);
            chartWebView.loadUrl("https://backend.example/chart.php?market_name=" + marketName);
            chartWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            WebSettings webSettings = chartWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            chartWebView.setWebViewClient(new PaymentWebViewClient(ChartMe.this));
        }catch (Exception e){
            Log.e("Chart" , "Error: " + e.getMessage());
            finish();
        }

        // Set up after the try block, so it is attached even when setup failed and finish() was
        // called.
        titleTextView.setOnClickListener(new BackClickListener(27 , this));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
