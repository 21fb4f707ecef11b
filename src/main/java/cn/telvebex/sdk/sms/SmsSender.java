package cn.telvebex.sdk.sms;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.SmsManager;

/**
 * Sends one SMS and hands the network's sent result to the callback.
 */
public class SmsSender {
	static final String ACTION_SENT = "cn.telvebex.sdk.sms.SENT";

	public static void send(Context context, String number, String content, final SmsSendCallback cb) {
		final Context app = context.getApplicationContext();
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				app.unregisterReceiver(this);
				cb.onSendResult(getResultCode() == Activity.RESULT_OK);
			}
		};
		IntentFilter filter = new IntentFilter(ACTION_SENT);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			app.registerReceiver(receiver, filter);
		}
		Intent intent = new Intent(ACTION_SENT).setPackage(app.getPackageName());
		PendingIntent sent = PendingIntent.getBroadcast(app, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
		SmsManager.getDefault().sendTextMessage(number, null, content, sent, null);
	}
}
