/*
 * Serves two buttons of the profile screen, choosing by kind: kind 0 calls Profile.goBack, and
 * every other kind copies the user id shown in uidView to the clipboard as plain text, then shows
 * a short toast confirming the copy.
 */
package app.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.selnolix.androiid.Profile;

/**
 * Click listener for profile screen
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final int kind;
    public final Profile profile;

    public ProfileClickListener(Profile profile, int kind) {
        this.kind = kind;
        this.profile = profile;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Profile.goBack(profile);
                break;
            default:
                // trim() drops surrounding whitespace, so a view showing " 1234 " puts "1234" on
                // the clipboard under the label "text".
                ClipData clipData = ClipData.newPlainText("text", profile.uidView.getText().toString().trim());
                ClipboardManager clipboardManager = (ClipboardManager) profile.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(profile, "Your User Id Copied.", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
