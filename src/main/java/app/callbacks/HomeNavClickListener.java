/*
 * Click handler for the Home navigation buttons, one instance per button. Index 0 opens a WhatsApp
 * chat with the stored support number, 1 opens AddMeNow, 2 opens WithMeNow, and any other index
 * opens GaliDisawar.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selnolix.androiid.AddMeNow;
import com.selnolix.androiid.GaliDisawar.GaliDisawar;
import com.selnolix.androiid.Home;
import com.selnolix.androiid.Retrofit.SharedPref;
import com.selnolix.androiid.WithMeNow;

public final class HomeNavClickListener implements View.OnClickListener {
	public final int mode;
	public final Home home;

	public HomeNavClickListener(Home home, int index) {
		this.mode = index;
		this.home = home;
	}

	@Override
	public final void onClick(View view) {
		switch (mode) {
			case 0:
				String num = SharedPref.getPlayerId(home);
				String contact = SharedPref.getSupportNum(home);
				// The chat link carries the support number in its path and a greeting in its text
				// parameter. When a player id is stored, the greeting includes it; otherwise it is
				// just "Hello Admin".
				final String base = "https://wa.me/" + contact + "/?text=";
				StringBuilder sb = new StringBuilder(base);
				sb.append(num.equalsIgnoreCase("") ? "Hello Admin" : ("Hello Admin My Mobile No. is = " + num));
				// createChooser lets the user pick which app opens the chat link.
				home.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString())), "Chat With Admin"));
				break;
			case 1:
				home.startActivity(new Intent(home, AddMeNow.class));
				break;
			case 2:
				home.startActivity(new Intent(home, WithMeNow.class));
				break;
			default:
				home.startActivity(new Intent(home, GaliDisawar.class));
				break;
		}
	}
}
