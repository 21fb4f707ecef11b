/*
 * Processes the user-info result of a pay flow. On success it may refresh the saved token, and if
 * the account is active it marks the user as logged in and stamps today's date. It also records
 * the login name. Code 15 wipes stored credentials and restarts through startLianDong, and code
 * 108 reports a wrong trade password and reopens the password dialog. Every other non-null result,
 * success or failure, goes to the LoadingCallback.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.text.TextUtils;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.task.PayTaskCallback;
import com.elraria.nmarket.pay.nduoasecservice.ui.MessageDialog;
import com.elraria.nmarket.pay.nduoasecservice.utils.AppConfig;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.elraria.nmarket.pay.nduoasecservice.utils.NetworkUtils;
import com.elraria.nmarket.pay.response.PayResponse;
import com.elraria.nmarket.pay.response.UserInfoResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

final class PayResultListener implements PayTaskCallback {
    PayResultListener(
        final PayFlow host,
        final LoadingCallback callback
    ) {
        this.host = host;
        this.callback = callback;
    }
    
    final PayFlow host;
    
    final LoadingCallback callback;
    
    @Override
    public final void onFinished() {
    }
    
    @Override
    public final void onResult(final PayResponse payResult) {
        if ((payResult != null)
            && (payResult.getCode() == 0))
        {
            final UserInfoResponse response =
                (UserInfoResponse)payResult;

            // The token is rebuilt only when the server sets needUpdateDc to 1; otherwise the
            // stored token is kept.
            if (1 == response.getNeedUpdateDc()) {
                final String str =
                    DesProxy.decrypt(
                        response.getUserDc(),
                        PayActivity.payKey
                    );
                String save_token_dc = "";
                if (TextUtils.isEmpty(NetworkUtils
                    .getSimId(this.host.context)))
                {
                    // Same "|" joining as the login path: device id and dc, with the SIM id
                    // between them when one exists.
                    save_token_dc =
                        NetworkUtils
                            .getDeviceId(this.host.context)
                            + "|"
                            + str;
                } else {
                    save_token_dc =
                        NetworkUtils
                            .getDeviceId(this.host.context)
                            + "|"
                            + NetworkUtils
                                .getSimId(this.host.context)
                            + "|" + str;
                }

                AppConfig.getInstance().saveToken(
                    save_token_dc
                );
                AppConfig.getInstance().persist(
                    this.host.context
                );
                final String tLog = "save dc: "
                    + save_token_dc;
            }

            if (response.ifActive == 1) {
                PayActivity.loggedIn = true;
                // The date uses the device's default time zone and is written in yyyy-MM-dd form.
                final SimpleDateFormat format =
                    new SimpleDateFormat(
                        "yyyy-MM-dd"
                    );
                final String dateString =
                    format.format(new Date());
                this.host.prefs.put(
                    "lead_reg_time",
                    dateString
                );
            }

            // A null or empty name leaves the previous PayActivity.userName in place.
            if ((response.loginName != null)
                && !response.loginName.equals(""))
            {
                PayActivity.userName = response.loginName;
            }
        } else if (payResult == null) {
        } else if (15 == payResult.getCode()) {
            // Clears AppConfig in memory and in storage and drops the user id, then hands control
            // to startLianDong with the same callback. The callback gets no result here.
            AppConfig.getInstance().clear();

            AppConfig.getInstance().clearStore(
                this.host.context
            );
            this.host.tmpPrefs.remove("user_id");

            this.host.startLianDong(this.callback);
            return;
        } else if (108 == payResult.getCode()) {
            MessageDialog
                .show(
                    this.host.context,
                    "交易密码错误，请重试！"
                );
            // Returns after reopening the dialog, so the callback is not told of the failed
            // attempt.
            this.host.showPasswordDialog(this.callback);
            return;
        }

        // A null result falls through the empty branch above and reaches no callback.
        if ((this.callback != null)
            && (payResult != null))
        {
            this.callback.onResult(payResult);
        }
    }
}
