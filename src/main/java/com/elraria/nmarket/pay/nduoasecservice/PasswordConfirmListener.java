/*
 * Checks the trade password typed into the dialog and, if it passes, asks the flow to query status
 * with the same callback. The trimmed text is stored in PayFlow.password before any check. Each
 * failed rule shows a message and reopens the password dialog, so the user is asked again until
 * the input is accepted.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.content.DialogInterface;
import android.widget.EditText;

import com.elraria.nmarket.pay.nduoasecservice.ui.MessageDialog;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

final class PasswordConfirmListener implements DialogInterface.OnClickListener {
    PasswordConfirmListener(
        final PayFlow host, final EditText passwordInput,
        final LoadingCallback loadingCallback
    ) {
        this.host = host;
        this.passwordInput = passwordInput;
        this.callback = loadingCallback;
    }
    
    final PayFlow host;
    
    final EditText passwordInput;
    
    final LoadingCallback callback;
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Leading and trailing whitespace is removed, so input of only spaces counts as empty.
        this.host.password =
            this.passwordInput.getText().toString().trim();

        if (this.host.password == null
            || "".equals(this.host.password))
        {
            MessageDialog.show(
                this.host.context,
                "请输入交易密码"
            );
            this.host.showPasswordDialog(this.callback);
            return;
        }

        // Accepted lengths run from 6 to 20 characters inclusive: "abc12" (5 characters) is
        // rejected, and "abc123" passes this check.
        if ((this.host.password.length() < 6)
            || (this.host.password
                .length() > 20))
        {
            MessageDialog
                .show(
                    this.host.context,
                    this.host.context.getString(ResourceUtil.getResId(
                            this.host.context, "string",
                            "appchina_pay_error_password2"
                    ))
                );
            this.host.showPasswordDialog(this.callback);
            return;
        }

        // only letters and digits are allowed
        boolean tByteValid = true;

        // Stops at the first character missing from the ASCII letter and digit string. So "ab_123"
        // fails at '_', and accented or full-width letters fail too.
        for (int index = 0; index < this.host.password.length(); index++) {
            if (!"1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
                .contains("" + this.host.password.charAt(index)))
            {
                tByteValid = false;
                break;
            }
        }

        if (!tByteValid) {
            MessageDialog
                .show(
                    this.host.context,
                    this.host.context.getString(ResourceUtil.getResId(
                            this.host.context, "string",
                            "appchina_pay_error_password4"
                    ))
                );
            this.host.showPasswordDialog(this.callback);
            return;
        }

        // Reached only after the empty, length and character checks all pass.
        this.host.queryStatus(this.callback);
    }
}
