package com.elraria.nmarket.pay.nduoasecservice.payplugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.telephony.SmsManager;
import android.widget.Toast;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

/**
 * Pay by SMS: a confirm dialog, then one SMS with the order text to the channel's number.
 * A sent report of RESULT_OK calls onSendSuccess; a failed report or none within a minute
 * shows a message.
 */
public abstract class SmsPayFlow extends BroadcastReceiver implements DialogInterface.OnClickListener, Runnable {
    private static final String ACTION = "com.elraria.nmarket.pay.SMS_SENT";
    protected PayActivity activity;
    private String number;
    private String text;
    private String amount;
    private Handler handler = new Handler();
    private boolean done;

    public SmsPayFlow(PayActivity activity, String number, String text, String amount) {
        this.activity = activity;
        this.number = number;
        this.text = text;
        this.amount = amount;
    }

    public abstract void onSendSuccess();

    public final void showSendTip() {
        String yuan = amount == null ? "" : String.valueOf(Integer.parseInt(amount) / 100.0);
        new AlertDialog.Builder(activity)
                .setTitle(ResourceUtil.getResId(activity, "string", "appchina_pay_client_title"))
                .setMessage(activity.getString(ResourceUtil.getResId(activity, "string", "appchina_pay_send_sms_tip"), yuan))
                .setPositiveButton(ResourceUtil.getResId(activity, "string", "appchina_pay_liandong_continue"), this)
                .setNegativeButton(ResourceUtil.getResId(activity, "string", "appchina_pay_liandong_cancel"), null)
                .show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent sent = new Intent(ACTION).setPackage(activity.getPackageName());
        PendingIntent pi = PendingIntent.getBroadcast(activity, 0, sent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        activity.registerReceiver(this, new IntentFilter(ACTION), Context.RECEIVER_NOT_EXPORTED);
        handler.postDelayed(this, 60000L);
        try {
            SmsManager.getDefault().sendTextMessage(number, null, text, pi, null);
        } catch (Exception e) {
            finish("appchina_pay_liandong_send_sms_fail");
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (getResultCode() == Activity.RESULT_OK) {
            if (finish(null)) {
                onSendSuccess();
            }
        } else {
            finish("appchina_pay_liandong_send_sms_fail");
        }
    }

    @Override
    public final void run() {
        finish("appchina_pay_liandong_send_sms_time_out");
    }

    private boolean finish(String message) {
        if (done) {
            return false;
        }
        done = true;
        handler.removeCallbacks(this);
        activity.unregisterReceiver(this);
        if (message != null) {
            Toast.makeText(activity, ResourceUtil.getResId(activity, "string", message), Toast.LENGTH_LONG).show();
        }
        return true;
    }
}
