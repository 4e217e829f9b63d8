/*
 * Click handler for the Login screen, where selector picks the action. Selector 0 opens a WhatsApp
 * chat link to the stored support number through a chooser. Selector 1 opens Register. Any other
 * value checks the mobile and password fields and sends a login request. Checking stops at the
 * first bad field, which gets an error message and focus. The login response goes to a
 * LiveResponseCallback tagged 25.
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

public final class LoginClickListener implements View.OnClickListener {
    public final int selector;
    public final Login login;
    public LoginClickListener(Login login, int selector) {this.selector=selector;this.login=login;}

    @Override
    public void onClick(View v) {
        switch(selector) {
            case 0:
                int REQUEST_CALL = Login.DEFAULT_INT;
                String adminNumber = SharedPref.getSupportNum(login);
                String savedMobile = SharedPref.getMobile(login);
                String message;
                // The saved mobile number is added only when one is stored; an empty value gives
                // just "Hello Admin".
                if (TextUtils.isEmpty(savedMobile)) {
                    message = "Hello Admin";
                } else {
                    message = "Hello Admin My Mobile No. is = " + savedMobile;
                }
                // URL-encodes the message so spaces and symbols survive in the query; "Hello
                // Admin" becomes "Hello%20Admin".
                String encoded = Uri.encode(message);
                // The support number from SharedPref is placed unchanged as the link path.
                String url = "https://wa.me/" + adminNumber + "/?text=" + encoded;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The chooser titled "Chat With Admin" lets the user pick which app opens the
                // link.
                login.startActivity(Intent.createChooser(intent, "Chat With Admin"));
                break;
            case 1:
                int REQUEST_CALL2 = Login.DEFAULT_INT;
                login.startActivity(new Intent(login, Register.class));
                break;
            default:
                String mobile = login.mobileField.getText().toString().trim();
                String password = login.passwordField.getText().toString().trim();
                // Accepts only exactly ten digits after trimming. "12345 6789" fails on the inner
                // space and "123456789" fails on its length of nine.
                boolean valid = !TextUtils.isEmpty(mobile) && TextUtils.isDigitsOnly(mobile) && mobile.length() == 10;
                if (!valid) {
                    login.mobileField.setError("Please Enter Valid Mobile Number");
                    login.mobileField.requestFocus();
                } else if (TextUtils.isEmpty(password)) {
                    login.passwordField.setError("Please Enter Password");
                    login.passwordField.requestFocus();
                } else {
                    if (NetworkCheck.isConnected(login)) {
                        // The loading state is turned on before the keyboard is hidden and the
                        // request is enqueued.
                        login.setLoading(true);
                        InputMethodManager mgr = (InputMethodManager) login.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (mgr != null && login.getCurrentFocus() != null) {
                            // The keyboard is hidden using the focused view's window token before
                            // the login request is sent, when a view has focus.
                            mgr.hideSoftInputFromWindow(login.getCurrentFocus().getWindowToken(), 0);
                        }
                        // Here the callback receives the Login screen itself, not a task, together
                        // with tag 25.
                        login.api.loginAccount(mobile, password).enqueue(new LiveResponseCallback(25, login));
                    } else {
                        SweetToast.error(login, "Please Check Your Internet");
                    }
                }
                break;
        }
    }

}
