/*
 * Receives the result of OneSignal's notification permission request; on success it reads the
 * returned flag as a Boolean and takes no further action.
 */
package app.callbacks;

import com.onesignal.ContinueResult;

import java.util.function.Consumer;

public final class NotificationPermissionConsumer implements Consumer {
	@Override
	public final void accept(Object obj) {
		ContinueResult continueResult = (ContinueResult) obj;
		if (continueResult.isSuccess()) {
			((Boolean) continueResult.getData()).booleanValue();
		}
	}
}
