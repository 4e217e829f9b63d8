/*
 * One click listener serves three buttons on the Register screen, chosen by the action it is
 * given. Action 0 opens a chat link to support, 1 checks the form and sends the registration
 * request, and any other value opens the login screen. The registration reply goes to
 * RegisterCallback, which also receives the typed mobile and password.
 */
package app.callbacks;

import android.content.Context;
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

public final class RegisterClickListener implements android.view.View.OnClickListener {

    public final int action;
    public final Register activity;

    public RegisterClickListener(Register register, int action) {
        this.action = action;
        this.activity = register;
    }

    @Override
    public final void onClick(View view) {
        Register register = this.activity;
        switch (action) {
            case 0:
                int i2 = Register.initMarker;
                register.getClass();
                // Both values come from saved preferences; the support number is put into the link
                // unchanged.
                String savedMobile = SharedPref.getMobile(register);
                String supportNum = SharedPref.getSupportNum(register);
                if (TextUtils.isEmpty(savedMobile)) {
                    savedMobile = "Hello Admin";
                } else {
                    savedMobile = "Hello Admin My Mobile No. is = " + savedMobile;
                }
                StringBuilder sb = new StringBuilder("https://wa.me/").append(supportNum).append("/?text=");
                // Uri.encode turns spaces into %20, so the default greeting is sent as
                // Hello%20Admin after ?text=.
                sb.append(Uri.encode(savedMobile));
                // The chooser lets the user pick which app opens the link.
                register.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString())), "Chat With Admin"));
                return;
            case 1:
                String name = register.nameInput.getText().toString().trim();
                String mobile = register.mobileInput.getText().toString().trim();
                String password = register.passwordInput.getText().toString().trim();
                boolean valid;
                // valid turns false at the first failing field, so each
                // tap shows at most one error toast.
                if (TextUtils.isEmpty(name)) {
                    SweetToast.error(register, "Please Enter Your Name");
                    valid = false;
                } else if (TextUtils.isEmpty(mobile) || !TextUtils.isDigitsOnly(mobile) || mobile.length() != 10) {
                    SweetToast.error(register, "Please Enter Valid Mobile Number");
                    valid = false;
                } else if (TextUtils.isEmpty(password)) {
                    SweetToast.error(register, "Please Enter Password");
                    valid = false;
                } else {
                    valid = true;
                }
                if (valid) {
                    // Connectivity is checked only after the fields pass, so a form error is
                    // reported before a network one.
                    if (!NetworkCheck.isConnected(register)) {
                        SweetToast.error(register, "Please Check Your Internet");
                        return;
                    }
                    // Loading is turned on before the request; RegisterCallback turns it off when
                    // a response arrives.
                    register.setLoading(true);
                    InputMethodManager inputMethodManager = (InputMethodManager) register.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden only if a view has focus, because the window token
                    // comes from that view.
                    if (inputMethodManager != null && register.getCurrentFocus() != null) {
                        inputMethodManager.hideSoftInputFromWindow(register.getCurrentFocus().getWindowToken(), 0);
                    }
                    register.apiCall.registerAccount(name, mobile, password, register.deviceId).enqueue(new RegisterCallback(register, mobile, password));
                    return;
                }
                return;
            default:
                int i3 = Register.initMarker;
                register.getClass();
                // Opens Login on top of this screen; Register is not finished here.
                register.startActivity(new Intent(register, Login.class));
                return;
        }
    }
}
