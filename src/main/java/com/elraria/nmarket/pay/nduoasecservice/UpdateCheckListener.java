/*
 * Handles the JsonParser response of a check task. A successful response with no update URL resets
 * local state: AppConfig and three preference files are wiped, and a fresh key is generated. The
 * device id, MAC address, token and user key are then stored before the order request goes on.
 * With an update URL, the non-service path shows a dialog whose button passes the response to the
 * callback, and the service path asks the flow to show its update prompt. A null or failed
 * response closes the loading dialog and finishes the activity.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elraria.nmarket.pay.nduoasecservice.task.PayTaskCallback;
import com.elraria.nmarket.pay.nduoasecservice.utils.AppConfig;
import com.elraria.nmarket.pay.nduoasecservice.utils.DeviceInfo;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;
import com.elraria.nmarket.pay.response.JsonParser;
import com.elraria.nmarket.pay.response.PayResponse;

final class UpdateCheckListener implements PayTaskCallback {
    UpdateCheckListener(final PayFlow host,
        final LoadingCallback loadingCallback,
        final DeviceInfo deviceInfo) {
        this.host = host;
        this.callback = loadingCallback;
        this.deviceInfo = deviceInfo;
        // Always true, so requestOrder below is always called with retry enabled.
        this.retryLogin = true;
    }
    
    final PayFlow host;
    
    final LoadingCallback callback;
    
    final DeviceInfo deviceInfo;
    
    final boolean retryLogin;
    
    @Override
    public final void onFinished() {
    }
    
    @Override
    public final void onResult(
        final PayResponse payResult
    ) {
        if ((payResult != null)
            && (payResult.getCode() == 0))
        {

            final JsonParser result =
                (JsonParser)payResult;
            
            // A null or empty updateUrl leads to the reset and the order request; any other value
            // leads to an update prompt.
            if (TextUtils.isEmpty(result.updateUrl)) {
                final Context targetActivity =
                    this.host.context;
                // Clearing comes first, so the new key, ids, token and user key set below are not
                // wiped.
                AppConfig.getInstance().clear();

                AppConfig.getInstance().clearStore(
                    targetActivity
                );

                final SharedPreferences mPreferences =
                    targetActivity
                        .getSharedPreferences(
                            "elraria_pay_default",
                            Context.MODE_PRIVATE
                        );
                SharedPreferences.Editor preferenceEditor =
                    mPreferences.edit();
                // commit writes synchronously, so each file is empty before the next step; its
                // boolean result is not checked.
                preferenceEditor.clear();
                preferenceEditor.commit();

                preferenceEditor =
                    targetActivity
                        .getSharedPreferences(
                            "elraria_pay_tmpkeyfile",
                            Context.MODE_PRIVATE
                        )
                        .edit();
                preferenceEditor.clear();
                preferenceEditor.commit();

                preferenceEditor =
                    targetActivity
                        .getSharedPreferences(
                            "HelpInfo",
                            Context.MODE_PRIVATE
                        )
                        .edit();
                preferenceEditor.clear();
                preferenceEditor.commit();

                // A new key replaces the one just cleared and is set on AppConfig before persist
                // is called.
                final int tmpKey =
                    DesProxy.generateKey();

                AppConfig.getInstance().setKey(
                    tmpKey
                );

                AppConfig.getInstance().setDeviceId(
                    this.deviceInfo.getDeviceId()
                );
                AppConfig.getInstance()
                    .setMacAddress(
                        this.deviceInfo.getMacAddress()
                    );

                AppConfig.getInstance().setToken(
                    result.token
                );

                AppConfig.getInstance().setUserKey(
                    result.userKey
                );
                AppConfig.getInstance().persist(
                    this.host.context
                );

                this.host.requestOrder(
                    this.callback,
                    this.retryLogin
                );
                // Returns at once, so the failure path at the end does not finish the activity.
                return;
            }

            // When isService is false, a plain AlertDialog is built here on the flow's context.
            if (!this.host.isService) {
                final AlertDialog.Builder builder =
                    new AlertDialog.Builder(
                        this.host.context
                    );
                builder.setTitle(
                    ResourceUtil.getResId(
                        this.host.context,
                        "string",
                        "appchina_pay_client_update"
                    )
                );
                builder.setMessage(
                    ResourceUtil.getResId(
                        this.host.context,
                        "string",
                        "appchina_pay_is_overdue"
                    )
                );
                // The button passes the whole response to the callback through
                // UpdateConfirmListener; this branch does not use the update URL.
                builder.setPositiveButton(
                    ResourceUtil.getResId(
                        this.host.context,
                        "string",
                        "appchina_pay_btn_sure"
                    ),
                    new UpdateConfirmListener(
                        this,
                        payResult
                    )
                );
                builder.show();
                return;
            }

            // Passes the URL, the important-update message id, the callback and the fixed true,
            // null and true arguments to the flow.
            this.host
                .showUpdateConfirm(
                    result.updateUrl,
                    ResourceUtil.getResId(
                        this.host.context,
                        "string",
                        "appchina_pay_important_update"
                    ),
                    true,
                    this.callback,
                    null,
                    true
                );
            return;
        }
        
        // Null results and non-zero codes end here: the loading dialog is closed if the callback
        // is one, then the activity finishes.
        if ((this.callback != null)
            && (this.callback instanceof LoadingDialog))
        {
            ((LoadingDialog)this.callback)
                .dismissDialog();
        }
        this.host.context.finish();
    }
}
