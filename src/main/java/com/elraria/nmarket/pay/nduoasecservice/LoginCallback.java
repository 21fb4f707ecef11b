/*
 * Handles the terminal-login reply that PayFlow.requestOrder requests, and the replay that
 * PayFlow.continueWithRequest makes after an optional update is declined. A failure either resets
 * the stored keys and restarts key registration (code 32768) or reports -1 to the loading
 * callback. A success that carries an update URL shows an update dialog whose listeners take over.
 * Otherwise, with retryLogin set, it records the user id and token, may request a newer config,
 * and moves on to a user-id query or to PayFlow.queryStatus, reading and updating PayFlow.state.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.task.PayTaskCallback;
import com.elraria.nmarket.pay.nduoasecservice.service.PayRequestSender;
import com.elraria.nmarket.pay.nduoasecservice.utils.AppConfig;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;
import com.elraria.nmarket.pay.protocol.request.ChargeRequest;
import com.elraria.nmarket.pay.protocol.request.QueryRequest;
import com.elraria.nmarket.pay.response.TerminalLoginResponse;
import com.elraria.nmarket.pay.response.PayResponse;

final class LoginCallback implements PayTaskCallback {
    final PayFlow flow;
    /**
     * When false, a successful login with no update is handed straight to the callback instead of
     * continuing the sequence.
     */
    final boolean retryLogin;
    final LoadingCallback callback;

    LoginCallback(final PayFlow flow, boolean retryLogin, LoadingCallback callback) {
        this.flow = flow;
        this.retryLogin = retryLogin;
        this.callback = callback;
    }

    /**
     * Left empty: the login sequence is driven only by onResult.
     */
    @Override
    public final void onFinished() {
    }

    @Override
    public final void onResult(PayResponse response) {
        // Even a zero result code counts as failure when no token came back, because the success
        // path stores the token on the flow.
        if (response == null || response.getResultCode() != 0 || response.getToken() == null
                || "".equals(response.getToken())) {

            // error 32768: clear the stored keys and user id, then register the key again
            if (response != null && response.resultCode == 32768) {
                AppConfig.getInstance().clearKeys();
                AppConfig.getInstance().deletePersisted(flow.activity);
                flow.tmpPrefs.remove("user_id");
                // The same callback is passed on, so the result of the restarted sequence reaches
                // the original caller.
                flow.startLianDong(callback);
            } else {
                if (this.callback != null) {

                    // The wrapper carries result code -1, so the caller sees a failure even when
                    // the response itself was null.
                    PayResponse r = new PayResultWrapper(this);
                    r.setResultCode(-1);
                    callback.onResult(r);
                }
            }
            return;
        }
        // Successful login responses are expected to be TerminalLoginResponse.
        TerminalLoginResponse res = (TerminalLoginResponse) response;
        try {
            final String updateUrl = res.getUpdateUrl();
            // A non-empty update URL ends the login sequence here, unless it is an optional update
            // outside the service. The dialog listeners decide what happens next.
            if (updateUrl != null && !"".equals(updateUrl)
                    && (res.getUpdateType() != 0 || flow.isService)) {

                // An update type other than 0 or 1 that reaches this block shows no dialog and
                // calls no callback.
                int updateType = res.getUpdateType();
                // Optional update in the service: confirm starts TaskStartListener with the URL,
                // while cancel hands the response and retryLogin to ConfirmDialogListener.
                if (updateType == 0 && flow.isService) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(flow.activity);
                    builder.setTitle(ResourceUtil.getIdentifier(flow.activity, "string",
                            "appchina_pay_client_update"));
                    builder.setMessage(flow.activity
                            .getString(ResourceUtil.getIdentifier(flow.activity, "string",
                                    "appchina_pay_confirm_update")));
                    builder.setPositiveButton(
                            ResourceUtil.getIdentifier(flow.activity, "string",
                                    "appchina_pay_btn_sure"),
                            new TaskStartListener(this.flow, updateUrl,
                                    this.callback));
                    builder.setNegativeButton(
                            ResourceUtil.getIdentifier(flow.activity, "string",
                                    "appchina_pay_btn_cancel"),
                            new ConfirmDialogListener(flow, callback, res,
                                    retryLogin));
                    builder.create().show();

                } else if (updateType == 1) {
                    if (flow.isService) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(flow.activity);
                        builder.setTitle(ResourceUtil.getIdentifier(flow.activity,
                                "string", "appchina_pay_client_update"));
                        builder.setMessage(flow.activity
                                .getString(ResourceUtil.getIdentifier(flow.activity,
                                        "string", "appchina_pay_confirm_update")));
                        builder.setPositiveButton(
                                ResourceUtil.getIdentifier(flow.activity, "string",
                                        "appchina_pay_btn_sure"),
                                new TaskStartListener(this.flow, updateUrl,
                                        this.callback));
                        builder.setCancelable(false);
                        builder.create().show();

                    } else {
                        // A type 1 update outside the service shows a different message and passes
                        // the response to ConfirmResultListener instead of starting a download
                        // here.
                        AlertDialog.Builder builder = new AlertDialog.Builder(flow.activity);
                        builder.setTitle(ResourceUtil.getIdentifier(flow.activity,
                                "string", "appchina_pay_client_update"));
                        builder.setMessage(ResourceUtil.getIdentifier(flow.activity, "string",
                                "appchina_pay_is_overdue"));
                        builder.setPositiveButton(
                                ResourceUtil.getIdentifier(flow.activity, "string",
                                        "appchina_pay_btn_sure"),
                                new ConfirmResultListener(this, res));
                        builder.create().show();
                    }
                }
            } else {
                if (this.retryLogin) {
                    flow.userId = res.getUserId();
                    flow.token = res.getToken();
                    PayActivity.tempToken = flow.token;
                    // The marker clears the main prefs once, the first time they lack the flag;
                    // later logins leave them intact.
                    if (!"local_cache_flag".equals(flow.prefs.getValue("local_cache_flag"))) {
                        flow.prefs.clear();
                        flow.prefs.putValue("local_cache_flag", "local_cache_flag");
                    }
                    String serverVersion = res.getCfgVersion();
                    // A failed read falls back to "1.0" and a null stored value to "0.0", so
                    // cfgVersion is never null at the comparison.
                    try {
                        flow.cfgVersion = flow.prefs.getString(
                                "CfgVersion", "1.0");
                    } catch (Exception e1) {
                        flow.cfgVersion = "1.0";
                    }
                    if (flow.cfgVersion == null) {
                        flow.cfgVersion = "0.0";
                    }
                    // A config request is sent only when the server gives a non-empty version that
                    // differs from the local one: local "1.0" and server "1.2" sends it, and an
                    // empty server value never does.
                    if (!flow.cfgVersion.equals(serverVersion)
                            && !TextUtils.isEmpty(serverVersion)) {
                        flow.cfgVersion = res.getCfgVersion();
                        ChargeRequest configRequest = new ChargeRequest();
                        configRequest.setContent(flow.cfgVersion);
                        PayRequestSender.getInstance().sendConfigRequest(flow.activity,
                                configRequest, new ConfigLoadListener(flow));
                    }

                    // State 2 (the stored account key matched in requestOrder) skips the user-id
                    // query even when the user id is empty; other states with no user id fetch it
                    // first through LoginResultListener.
                    if (2 != flow.state && TextUtils.isEmpty(flow.userId)) {
                        flow.state = 1;
                        QueryRequest request = new QueryRequest();
                        request.prepare();
                        request.prepareExtras();
                        PayRequestSender.getInstance().sendUserIdQuery(flow.activity,
                                request, new LoginResultListener(flow, callback));
                    } else {
                        // States 1 and 3 save the user id to the temporary prefs and move to state
                        // 3, which queryStatus reads to send that id when no account key is
                        // stored.
                        if (1 == flow.state || 3 == flow.state) {
                            flow.tmpPrefs.putValue("user_id", flow.userId);
                            flow.state = 3;
                            flow.queryStatus(callback);
                        } else {
                            flow.queryStatus(callback);
                        }
                    }
                } else {
                    callback.onResult(res);
                }
            }
        } catch (Exception e) {
            // Exceptions in the update and follow-up steps are only printed and swallowed, so no
            // result is reported for them.
            e.printStackTrace();
        }
    }
}
