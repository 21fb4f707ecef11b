/*
 * Handles a login result that carries a user id. On success it stores the id in the flow's
 * temporary prefs, decrypts the returned dc value with PayActivity.payKey, and saves through
 * AppConfig a token built from the device id, an optional SIM id and that value. On failure it
 * only shows the server message as a toast. The LoadingCallback is told the result either way.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.text.TextUtils;
import android.widget.Toast;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.task.PayTaskCallback;
import com.elraria.nmarket.pay.nduoasecservice.utils.AppConfig;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.elraria.nmarket.pay.nduoasecservice.utils.NetworkUtils;
import com.elraria.nmarket.pay.response.PayResponse;
import com.elraria.nmarket.pay.response.UserIdResponse;

final class LoginResultListener implements PayTaskCallback {
    LoginResultListener(final PayFlow host,
        final LoadingCallback callback) {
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
        if ((payResult == null)
            || (payResult.getCode() != 0))
        {
            // A null result gets no toast, since there is no message to show.
            if (payResult != null) {
                Toast.makeText(
                    this.host.context,
                    payResult.getMessage(),
                    Toast.LENGTH_SHORT
                )
                    .show();
            }
        } else {
            final UserIdResponse response =
                (UserIdResponse)payResult;
            host.tmpPrefs.put(
                "user_id",
                response.getUserId()
            );
            
            final String decryptedDc =
                DesProxy.decrypt(
                    response.getUserDc(),
                    PayActivity.payKey
                );
            // Parts are joined with "|". Device "D" and dc "X" give "D|X" with no SIM id, and
            // "D|S|X" with SIM id "S".
            String encodedDc = "";
            
            if (TextUtils.isEmpty(
                NetworkUtils.getSimId(this.host.context)))
            {
                encodedDc =
                    NetworkUtils
                        .getDeviceId(this.host.context)
                        + "|"
                        + decryptedDc;
            } else {
                encodedDc =
                    NetworkUtils
                        .getDeviceId(this.host.context)
                        + "|"
                        + NetworkUtils
                            .getSimId(this.host.context)
                        + "|" + decryptedDc;
            }

            AppConfig.getInstance().saveToken(
                encodedDc
            );
            AppConfig.getInstance().persist(
                this.host.context
            );
        }

        // Runs after either branch, so the caller also learns of failures and receives null when
        // no response arrived.
        if (this.callback != null) {
            this.callback.onResult(payResult);
        }
    }
}
