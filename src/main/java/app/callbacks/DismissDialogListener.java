/*
 * Click handler for a TypeOfBidding screen: mode 0 sends it back, and any other mode dismisses its
 * closedDialog if one is set.
 */
package app.callbacks;

import android.view.View;

import com.selnolix.androiid.TypeOfBidding;

public final class DismissDialogListener implements View.OnClickListener {
	public final TypeOfBidding bidding;
	public final int mode;

	public DismissDialogListener(TypeOfBidding bidding, int selector) {
		this.mode = selector;
		this.bidding = bidding;
	}

	@Override
	public final void onClick(View view) {
		switch (mode) {
			case 0:
				TypeOfBidding.goBack(bidding);
				break;
			default:
				// The null check means a click before the dialog exists does nothing.
				if (bidding.closedDialog != null) bidding.closedDialog.dismiss();
				break;
		}
	}
}
