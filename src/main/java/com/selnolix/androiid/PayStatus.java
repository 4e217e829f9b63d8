/*
 * Runs the add-fund screen, which shows a payment page in a WebView. onCreate reads the amount,
 * user id, mobile, user key and app key from the Intent and posts an ApiRequestTask to fetch user
 * data for the key. It then builds the page URL with each value encoded by Uri.encode. The page
 * loads only when all five values are non-null and non-blank; otherwise an error toast shows and
 * the activity finishes. Page navigation goes to a PaymentWebViewClient bound to this activity.
 */
package com.selnolix.androiid;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.DialogDismissHandler;
import app.callbacks.PaymentWebViewClient;

import app.bet.ui.ApiRequestTask;

import xyz.hasnat.sweettoast.SweetToast;

public class PayStatus extends AppCompatActivity {

    public TextView titleText, balanceTextView;
    public ProgressBar progressBar;
    public WebView webView;

    public String amount = "";
    public static final int DEFAULT_INT = 0;

    // Lets the listener classes fall back to the default back behaviour.
    public static void navigateBack(PayStatus status) {
        status.superOnBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_status);
        balanceTextView = findViewById(R.id.wall_blne);
        titleText = findViewById(R.id.app_name);
        progressBar = findViewById(R.id.spin);
        webView = findViewById(R.id.webview);

        titleText.setText("Add Fund");

        // getCurrentFocus() can be null here; the exception that follows is ignored and the
        // keyboard is left as it is.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ignore) {

        }


        titleText.setOnClickListener(new DialogDismissHandler(1,this));

        setupWebView(webView);

        {
            amount = getIntent().getStringExtra("amount");
            String userId = getIntent().getStringExtra("user_id");
            String mobile = getIntent().getStringExtra("mobile");
            String userKey = getIntent().getStringExtra("user_key");
            String appKey = getIntent().getStringExtra("app_key");

            // Posted before the check below, so the fetch is queued even when the screen then
            // finishes because a value is missing.
            fetchUserData(userKey);

            // Each value goes through Uri.encode, so an '&' or '=' inside it cannot split the
            // query. The amount is also kept in the amount field.
            String targetUrl = "https://payments.example/pay/app1/pay.php"
                    + "?amount=" + Uri.encode(amount)
                    + "&user_id=" + Uri.encode(userId)
                    + "&mobile=" + Uri.encode(mobile)
                    + "&user_key=" + Uri.encode(userKey)
                    + "&app_key=" + Uri.encode(appKey);

            // Every parameter must be present and non-blank
            boolean valid = true;
            // Stops at the first null or blank value; a string of only spaces counts as blank
            // because of trim().
            for (String val : new String[]{amount, userId, mobile, userKey, appKey}) {
                if (val == null || val.trim().isEmpty()) {
                    valid = false;
                    break;
                }
            }

            if (valid) {
                webView.loadUrl(targetUrl);
            } else {
                SweetToast.error(this, "Invalid input. Please contact support.");
                finish();
            }
        }
    }

    /**
     * Turns on JavaScript and DOM storage for the page. Wide viewport together with overview mode
     * scales the page to the screen width.
     */
    private void setupWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webView.setWebViewClient(new PaymentWebViewClient(this));

    }


    /**
     * Posts without a connectivity check, unlike the other screens, and passes the key with
     * selector 9 to ApiRequestTask.
     */
    public final void fetchUserData(String playerKey) {
        new Handler().post(new ApiRequestTask(this,playerKey,9));
    }

    /**
     * Gives the static navigateBack a way to call super.onBackPressed, which is reachable only
     * inside the class.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
