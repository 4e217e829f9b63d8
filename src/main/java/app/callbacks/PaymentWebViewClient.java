/*
 * Drives a WebView for two host screens, chosen by mode: 0 for ChartMe and 1 for PayStatus. Both
 * modes show the host's progress indicator when a page starts and hide it when the page finishes.
 * ChartMe leaves link handling to the default WebViewClient. PayStatus handles links to payment
 * apps, a closing scheme and chat links outside the WebView. The casts to ChartMe or PayStatus
 * follow the mode, so the two-argument constructor needs a mode that matches the host's class.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selnolix.androiid.ChartMe;
import com.selnolix.androiid.PayStatus;
import com.selnolix.androiid.Retrofit.SharedPref;

import androidx.appcompat.app.AppCompatActivity;

import xyz.hasnat.sweettoast.SweetToast;

public final class PaymentWebViewClient extends WebViewClient {
	/**
	 * The one-argument constructors set this to 0 for ChartMe and to 1 for PayStatus.
	 */
	public int mode;
	public final AppCompatActivity host;

	public PaymentWebViewClient(ChartMe host) {
		this(host, 0);
	}

	public PaymentWebViewClient(PayStatus host) {
		this(host, 1);
	}

	public PaymentWebViewClient(AppCompatActivity host, int mode) {
		super();
		this.mode = mode;
		this.host = host;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		switch (mode) {
			default:
				// com.selnolix.androiid.ChartMe
				return super.shouldOverrideUrlLoading(view, url);
			case 1:
				// com.selnolix.androiid.PayStatus
				return false;
		}
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		switch (mode) {
			default:
				// com.selnolix.androiid.ChartMe
				return super.shouldOverrideUrlLoading(view, request);
			case 1:
				// com.selnolix.androiid.PayStatus
				String url = request.getUrl().toString();

				// payment-app links open outside the WebView; if that fails, offer WhatsApp support instead
				if (url.contains("paytm") || url.contains("phonepe") || url.contains("gpay") || url.contains("upi")) {
					// A matched link is handed to whatever app on the device accepts it. Matching
					// is by substring anywhere in the URL, so a query parameter containing "upi"
					// also counts.
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						host.startActivity(intent);
					} catch (Exception e) {
						// When no app can open the link, startActivity throws
						// ActivityNotFoundException, which lands here, and the user is sent to a
						// support chat instead.
						SweetToast.info(host, "Please Contact Customer Support");
						String num = SharedPref.getPlayerId(host);
						String contact = SharedPref.getSupportNum(host);
						// The message is URL-encoded and names the amount from PayStatus, so an
						// amount of 500 ends with "I Want To Recharge 500 Rs". The player id is
						// inserted when one is stored.
						String url2 = "https://wa.me/" + contact + "/?text=" + Uri.encode(num.equalsIgnoreCase("") ? ("Hello Admin, I Want To Recharge " + ((PayStatus) host).amount + " Rs") : ("Hello Admin, My Mobile No. is = " + num + " & I Want To Recharge " + ((PayStatus) host).amount + " Rs"));
						Intent intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url2)), "Chat With Admin");
						host.startActivity(intent);
					}
					return true;
				} else if (url.contains("backing://")) {
					// the page signals that the payment screen is done
					host.finish();
					return true;
				}
				// Chat links met in the page open through a chooser instead of inside the WebView.
				if (url.contains("wa.me")) {
					Intent intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), "Contact Customer Support");
					host.startActivity(intent);
					return true;
				}
				break;
		}
		// Only PayStatus mode reaches this line, for URLs that no rule matched, so the WebView
		// loads them itself.
		return false;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		switch (mode) {
			case 0:
				// com.selnolix.androiid.ChartMe
				super.onPageFinished(view, url);
				((ChartMe) host).loadingBar.setVisibility(View.GONE);
				break;
			default:
				// com.selnolix.androiid.PayStatus
				super.onPageFinished(view, url);
				((PayStatus) host).progressBar.setVisibility(View.GONE);
				break;
		}
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
		switch (mode) {
			case 0:
				// com.selnolix.androiid.ChartMe
				super.onPageStarted(view, url, bitmap);
				((ChartMe) host).loadingBar.setVisibility(View.VISIBLE);
				break;
			default:
				// com.selnolix.androiid.PayStatus
				super.onPageStarted(view, url, bitmap);
				((PayStatus) host).progressBar.setVisibility(View.VISIBLE);
				break;
		}
	}
}
