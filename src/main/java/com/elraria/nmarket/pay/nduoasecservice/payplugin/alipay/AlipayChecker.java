package com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

/**
 * Checks that the Alipay secure-pay app is installed; if not, offers to install it.
 */
public final class AlipayChecker implements DialogInterface.OnClickListener {
    static final String PACKAGE = "com.alipay.android.app";
    private Activity activity;

    public AlipayChecker(Activity activity) {
        this.activity = activity;
    }

    public final boolean check() {
        try {
            activity.getPackageManager().getPackageInfo(PACKAGE, 0);
            return true;
        } catch (Exception e) {
            new AlertDialog.Builder(activity)
                    .setTitle(ResourceUtil.getResId(activity, "string", "appchina_pay_confirm_install"))
                    .setMessage(ResourceUtil.getResId(activity, "string", "appchina_pay_confirm_install_hint"))
                    .setPositiveButton(ResourceUtil.getResId(activity, "string", "appchina_pay_confirm_install"), this)
                    .setNegativeButton(ResourceUtil.getResId(activity, "string", "appchina_pay_btn_cancel"), null)
                    .show();
            return false;
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE)));
        } catch (Exception e) {
            dialog.dismiss();
        }
    }
}
