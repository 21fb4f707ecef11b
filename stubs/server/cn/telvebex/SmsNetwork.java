// Stand-in for the SMS network (a Robolectric shadow of SmsManager): every text message is reported back as not sent.
package cn.telvebex;

import android.app.PendingIntent;
import android.telephony.SmsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * Records the message as Robolectric does, then fires its sent intent with a failure code. Use with
 * {@code @Config(shadows = SmsNetwork.class)}.
 */
@Implements(SmsManager.class)
public class SmsNetwork extends ShadowSmsManager {

	@Implementation
	@Override
	protected void sendTextMessage(String destination, String scAddress, String text, PendingIntent sentIntent, PendingIntent deliveryIntent) {
		super.sendTextMessage(destination, scAddress, text, sentIntent, deliveryIntent);
		if (sentIntent != null) {
			try {
				sentIntent.send(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
			} catch (PendingIntent.CanceledException e) {
				e.printStackTrace();
			}
		}
	}
}
