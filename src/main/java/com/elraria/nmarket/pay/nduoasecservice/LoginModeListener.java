package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

/**
 * Listener for the "Login" mode switch button.
 *
 * On click, hides the register panel and shows the login panel,
 * switches to login type, and resets the form fields.
 */
final class LoginModeListener implements View.OnClickListener {

    final AccountDialog owner;
    final View currentPanel;
    final View otherPanel;
    final Button submitButton;
    final EditText usernameField;
    final EditText passwordField;

    LoginModeListener(AccountDialog o, View regPanel, View loginPanel,
                      Button submitBtn, EditText username, EditText password) {
        owner = o;
        currentPanel = regPanel;
        otherPanel = loginPanel;
        submitButton = submitBtn;
        usernameField = username;
        passwordField = password;
    }

    @Override
    public final void onClick(View v) {
        currentPanel.setVisibility(View.GONE);
        otherPanel.setVisibility(View.VISIBLE);
        owner.type = 1;
        owner.count = ResourceUtil.getResId(owner.activity, "string", "appchina_pay_active_activing");
        submitButton.setText("登录");
        usernameField.setText("");
        passwordField.setText("");
    }
}
