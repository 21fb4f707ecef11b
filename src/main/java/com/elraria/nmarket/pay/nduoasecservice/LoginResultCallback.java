/*
 * Handles the reply to a login or register request sent by LoginSubmitListener. On a zero code it
 * dismisses the submit dialog. If the server flags a new user DC, it decrypts it, joins it with
 * the device's MAC address and, when present, the device id, then saves and persists the result
 * through AppConfig. It then marks the user as logged in on PayActivity's static fields and
 * notifies the AccountDialog.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.Activity;
import android.text.TextUtils;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.task.ProgressDialogTask;
import com.elraria.nmarket.pay.nduoasecservice.utils.AppConfig;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.elraria.nmarket.pay.nduoasecservice.utils.NetworkUtils;
import com.elraria.nmarket.pay.response.PayResponse;
import com.elraria.nmarket.pay.response.UserDcResponse;

/**
 * Callback for login/register result.
 *
 * On success: dismisses progress dialog, optionally saves DC data,
 * and notifies the owner that login state changed.
 */
final class LoginResultCallback extends ProgressDialogTask {

    final LoginSubmitListener parent;
    final String username;

    LoginResultCallback(LoginSubmitListener parent, Activity activity,
                        int progressMsg, String username) {
        super(activity, progressMsg);
        this.parent = parent;
        this.username = username;
    }

    @Override
    public final void onResult(PayResponse response) {
        super.onResult(response);
        // Any non-zero code leaves the dialog open and the login state unchanged.
        if (response.getCode() == 0) {
            parent.progressDialog.dismiss();
            UserDcResponse dcResponse = (UserDcResponse) response;
            // Only a value of 1 means a new DC; any other value skips saving.
            boolean hasNewDc = dcResponse.getNeedUpdateDc() == 1;
            if (hasNewDc) {
                String dc = dcResponse.getUserDc();
                dc = DesProxy.decrypt(dc, PayActivity.payKey);
                String dcKey;
                // The stored value is "mac|dc" when no device id is available and
                // "mac|deviceId|dc" otherwise.
                if (TextUtils.isEmpty(NetworkUtils.getDeviceId(parent.owner.activity))) {
                    dcKey = NetworkUtils.getMacAddress(parent.owner.activity) + "|" + dc;
                } else {
                    dcKey = NetworkUtils.getMacAddress(parent.owner.activity) + "|"
                            + NetworkUtils.getDeviceId(parent.owner.activity) + "|" + dc;
                }
                AppConfig.getInstance().saveUserDc(dcKey);
                AppConfig.getInstance().persist(parent.owner.activity);
                String logDc = "save dc: " + dcKey;
            }
            PayActivity.loggedIn = true;
            PayActivity.userName = username;
            // The flag tells the owner whether a DC was saved during this login.
            parent.owner.onLoginStateChanged(hasNewDc);
        }
    }
}
