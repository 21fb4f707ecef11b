/*
 * Validates the account form and sends a login or register request, depending on the
 * AccountDialog's type field set by the mode-switch listeners. Each check shows a message dialog
 * and moves focus to the offending field. The order is username then password emptiness, then a
 * minimum of 4 characters for the username and 6 for the password. The password is encrypted with
 * PayActivity.payKey before sending, and LoginResultCallback handles the reply.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.service.PayRequestSender;
import com.elraria.nmarket.pay.nduoasecservice.ui.MessageDialog;
import com.elraria.nmarket.pay.nduoasecservice.ui.PayDialog;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;
import com.elraria.nmarket.pay.model.LoginInfo;
import com.elraria.nmarket.pay.protocol.request.PassportRequest;

/**
 * Listener for the login/register submit button.
 *
 * Validates the username/password fields (non-empty, min length),
 * then sends a passport request of the owner's type via PayRequestSender.
 * On failure, shows an error dialog. The result goes to LoginResultCallback.
 */
final class LoginSubmitListener implements View.OnClickListener {

    final AccountDialog owner;
    final EditText usernameField;
    final EditText passwordField;
    /**
     * Held so LoginResultCallback can dismiss it on success.
     */
    final PayDialog progressDialog;

    LoginSubmitListener(AccountDialog o, EditText username,
                        EditText password, PayDialog dialog) {
        owner = o;
        usernameField = username;
        passwordField = password;
        progressDialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Both values are trimmed, so whitespace-only input counts as empty and lengths exclude
        // surrounding spaces; e.g. "  abc " is 3 characters and fails the username minimum.
        String username = usernameField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();

        if (TextUtils.isEmpty(username)) {
            String msg = owner.activity.getString(ResourceUtil.getResId(owner.activity,
                    "string", "appchina_pay_active_username_not_null"));
            MessageDialog.show(owner.activity, msg);
            usernameField.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            String msg = owner.activity.getString(ResourceUtil.getResId(owner.activity,
                    "string", "appchina_pay_active_pwd_not_null"));
            MessageDialog.show(owner.activity, msg);
            passwordField.requestFocus();
            return;
        }

        if (username.length() < 4) {
            String msg = owner.activity.getString(ResourceUtil.getResId(owner.activity,
                    "string", "appchina_pay_active_username_longer"));
            MessageDialog.show(owner.activity, msg);
            usernameField.requestFocus();
            return;
        }

        if (password.length() < 6) {
            String msg = owner.activity.getString(ResourceUtil.getResId(owner.activity,
                    "string", "appchina_pay_active_pwd_longer"));
            MessageDialog.show(owner.activity, msg);
            passwordField.requestFocus();
            return;
        }

        PassportRequest request = new PassportRequest();
        // owner.type selects the request: 1 after the login switch, 0 after the register switch.
        request.setType(owner.type);
        request.addCommonParams();

        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setUserName(username);
        loginInfo.setPassword(DesProxy.encrypt(password, PayActivity.payKey));
        request.setLoginInfo(loginInfo);

        PayRequestSender sender = PayRequestSender.getInstance();
        Activity activity = owner.activity;
        // owner.count holds the string resource id chosen by the mode switch, shown as the
        // progress message.
        int progressMsg = owner.count;
        // The trimmed username goes to the callback, which stores it in PayActivity.userName on
        // success.
        sender.sendRegisterOrLogin(activity, request,
                new LoginResultCallback(this, owner.activity, progressMsg, username));
    }
}
