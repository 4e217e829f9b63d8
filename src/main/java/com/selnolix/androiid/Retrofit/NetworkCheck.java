/*
 * Static helpers: one reports whether the active network declares internet access, and the other
 * shows a one-button success dialog. Neither keeps any state, so both can be called from any
 * screen that has a Context.
 */
package com.selnolix.androiid.Retrofit;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selnolix.androiid.R;

import androidx.appcompat.app.AlertDialog;

import app.callbacks.DialogDismissHandler;

@Keep
public class NetworkCheck {

    /**
     * Every failed null check falls through to false: no connectivity service, no active network
     * (for example in airplane mode), or no capabilities for that network. getActiveNetwork needs
     * API level 23 or higher and the ACCESS_NETWORK_STATE permission.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                if (capabilities != null) {
                    // True means the network declares internet capability. It does not mean a
                    // server was actually reached.
                    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                }
            }
        }
        return false;
    }

    /**
     * The context must be able to host a dialog, such as an Activity, and the AppCompat
     * AlertDialog also needs an AppCompat theme.
     */
    public static void showSuccess(String message, Context context) {
        // The layout is inflated with a null parent, which is why the lint warning is suppressed;
        // the dialog supplies the parent when it is shown.
        @SuppressLint("InflateParams")
        ConstraintLayout dialogView = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.successdialog, null);
        Button doneButton = dialogView.findViewById(R.id.successDone);
        TextView textView = dialogView.findViewById(R.id.successDesc);
        textView.setText(message);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        Dialog dialog = builder.create();
        // The handler receives the built dialog, so it can only be attached after create().
        doneButton.setOnClickListener(new DialogDismissHandler(3, dialog));
        if (dialog.getWindow() != null) {
            // A transparent window background means only the inflated layout's own background is
            // visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }



}
