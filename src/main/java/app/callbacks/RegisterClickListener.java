package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selnolix.androiid.Login;
import com.selnolix.androiid.Register;
import com.selnolix.androiid.Retrofit.NetworkCheck;
import com.selnolix.androiid.Retrofit.SharedPref;

import xyz.hasnat.sweettoast.SweetToast;

/**
 * One listener class handles three buttons on the register screen. Action 0 opens the support
 * chat, 1 validates and submits, and any other value opens Login.
 */
public final class RegisterClickListener implements android.view.View.OnClickListener {

    public final int action;
    public final Register activity;

    public RegisterClickListener(Register register, int i) {
        this.action = i;
        this.activity = register;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Register register = this.activity;
        switch (i) {
            case 0:
                int i2 = Register.initMarker;
                register.getClass();
                // The greeting includes the stored mobile number when there is one, so support can
                // see it; otherwise it is plain "Hello Admin".
                String mobile = SharedPref.getMobile(register);
                String supportNum = SharedPref.getSupportNum(register);
                if (TextUtils.isEmpty(mobile)) {
                    mobile = "Hello Admin";
                } else {
                    mobile = "Hello Admin My Mobile No. is = " + mobile;
                }
                StringBuilder sb = new StringBuilder("https://wa.me/").append(supportNum).append("/?text=");
                // The text is URI-encoded because it is appended as a query value; its spaces and
                // "=" would otherwise break the link.
                sb.append(Uri.encode(mobile));
                register.startActivity(Intent.createChooser(new Intent("android.intent.action.VIEW", Uri.parse(sb.toString())), "Chat With Admin"));
                return;
            case 1:
                String trim = register.nameInput.getText().toString().trim();
                String trim2 = register.mobileInput.getText().toString().trim();
                String trim3 = register.passwordInput.getText().toString().trim();
                // i is reused as a pass flag. It is set to 0 at the first failing field, so each
                // tap shows at most one error toast.
                if (TextUtils.isEmpty(trim)) {
                    SweetToast.error(register, "Please Enter Your Name");
                    i = 0;
                } else if (TextUtils.isEmpty(trim2) || !TextUtils.isDigitsOnly(trim2) || trim2.length() != 10) {
                    SweetToast.error(register, "Please Enter Valid Mobile Number");
                    i = 0;
                } else if (TextUtils.isEmpty(trim3)) {
                    SweetToast.error(register, "Please Enter Password");
                    i = 0;
                } else {
                    i = 1;
                }
                if (i != 0) {
                    if (!NetworkCheck.isConnected(register)) {
                        SweetToast.error(register, "Please Check Your Internet");
                        return;
                    }
                    // Loading is switched on before the request, and RegisterCallback.onResponse
                    // switches it off.
                    register.setLoading(true);
                    InputMethodManager inputMethodManager = (InputMethodManager) register.getSystemService("input_method");
                    if (inputMethodManager != null && register.getCurrentFocus() != null) {
                        inputMethodManager.hideSoftInputFromWindow(register.getCurrentFocus().getWindowToken(), 0);
                    }
                    // The mobile number and password are handed to the callback so it can log in
                    // right after a successful registration.
                    register.apiCall.registerAccount(trim, trim2, trim3, register.deviceId).enqueue(new RegisterCallback(register, trim2, trim3));
                    return;
                }
                return;
            default:
                int i3 = Register.initMarker;
                register.getClass();
                register.startActivity(new Intent(register, Login.class));
                return;
        }
    }
}
