package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

/**
 * Listener for the "Register" mode switch button.
 *
 * On click, hides the login panel and shows the register panel,
 * switches to registration type, and resets the form fields.
 */
final class RegisterModeListener implements View.OnClickListener {

    final AccountDialog owner;
    final View currentPanel;
    final View otherPanel;
    final Button submitButton;
    final EditText usernameField;
    final EditText passwordField;

    RegisterModeListener(AccountDialog o, View loginPanel, View regPanel,
                         Button submitBtn, EditText username, EditText password) {
        owner = o;
        currentPanel = loginPanel;
        otherPanel = regPanel;
        submitButton = submitBtn;
        usernameField = username;
        passwordField = password;
    }

    @Override
    public final void onClick(View v) {
        currentPanel.setVisibility(View.GONE);
        otherPanel.setVisibility(View.VISIBLE);
        owner.type = 0;
        owner.count = ResourceUtil.getResId(owner.activity, "string", "appchina_pay_active_reging");
        submitButton.setText("注册");
        usernameField.setText("");
        passwordField.setText("");
    }
}
