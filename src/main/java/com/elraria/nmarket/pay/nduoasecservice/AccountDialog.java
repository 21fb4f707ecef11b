/*
 * Builds and shows the account dialog for a PayActivity, with a login panel and a sign-up panel in
 * one inflated layout. Every view is found at runtime by resource name through ResourceUtil, so
 * the layout's ids must match the strings used here. showAccountDialog hands the clicks to
 * separate listener classes, for mode switching, login submit, panel toggling and back. Each
 * listener gets this instance and only the views or dialog it acts on. Subclasses must implement
 * onLoginStateChanged. A PrefsStore made in the constructor supplies the agreement link.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.ui.PayDialog;
import com.elraria.nmarket.pay.nduoasecservice.utils.PrefsStore;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

public abstract class AccountDialog 
{
    int type;
    PayActivity activity;
    boolean loginMode;
    int count;
    private PrefsStore helper;

    /**
     * The PrefsStore is created here so that showAccountDialog can read the stored agreement
     * address under the key "xieyi".
     */
    public AccountDialog( PayActivity activity, boolean loginMode )
    {
        this.activity = activity;
        this.loginMode = loginMode;
        this.helper = new PrefsStore(this.activity);
    }

    public abstract void onLoginStateChanged(boolean loginMode);

    public final void showAccountDialog()
    {
        final PayDialog dialog = new PayDialog(this.activity);
        // The layout is inflated with no parent because the dialog takes it later through
        // setBodyView.
        View view = this.activity.getLayoutInflater().inflate(ResourceUtil.getResourceId( this.activity, "layout", "appchina_pay_user_active2"), null);
        final View mLoginPanel = view.findViewById(ResourceUtil.getResourceId( this.activity, "id", "active_ly1"));
        final View mSignPanel = view.findViewById(ResourceUtil.getResourceId( this.activity, "id", "active_ly2"));

        Button mLoginModeButton = (Button) view.findViewById(ResourceUtil.getResourceId( this.activity, "id", "user_login"));
        Button mSignModeButton = (Button) view.findViewById(ResourceUtil.getResourceId( this.activity, "id", "user_reg"));
        Button back = (Button)view.findViewById(ResourceUtil.getResourceId(  this.activity, "id",  "back"));

        // The account and password rows share inner ids, so each row is found first and its
        // "TextView" or "EditText" is searched inside it. Searching the root alone would return
        // the first row's child for both fields.
        TextView mLoginAccountText = (TextView) view.findViewById(ResourceUtil.getResourceId(this.activity, "id", "username")).findViewById(ResourceUtil.getResourceId(this.activity, "id", "TextView"));
        TextView mLoginPwdText = (TextView) view.findViewById(ResourceUtil.getResourceId(this.activity, "id", "password")).findViewById(ResourceUtil.getResourceId(this.activity, "id", "TextView"));
        EditText mLoginAccountEdt = (EditText) view.findViewById(ResourceUtil.getResourceId(this.activity, "id", "username")).findViewById(ResourceUtil.getResourceId( 
                this.activity, "id", "EditText"));
        EditText mLoginPwdEdt = (EditText) view.findViewById(ResourceUtil.getResourceId(this.activity, "id", "password")).findViewById(ResourceUtil.getResourceId(this.activity, "id", "EditText"));

        Button mLoginButton = (Button) view.findViewById(ResourceUtil.getResourceId(this.activity, "id", "sure"));
        Button mRegCancelBtn = (Button) view.findViewById(ResourceUtil.getResourceId( this.activity, "id", "cancel"));

        // If the preference has no "xieyi" entry, the built-in default address is used.
        String xieyi = helper.getString("xieyi", "http://www.paycenter.example/about/");

        TextView RegXieYiTextView = (TextView) view.findViewById(ResourceUtil.getResourceId( this.activity, "id", "xieyi"));
        
        // Wraps the address in an HTML anchor with the link text. Html.fromHtml turns it into a
        // clickable span, and the LinkMovementMethod set next makes the TextView respond to taps
        // on it.
        StringBuilder linkBuilder = new StringBuilder("<a href=\"");
        linkBuilder.append(xieyi).append("\">");
		linkBuilder.append("查看服务协议").append("</a>");
		String sb = linkBuilder.toString();
		
		RegXieYiTextView.setText (Html.fromHtml( sb ));
		RegXieYiTextView.setMovementMethod(LinkMovementMethod.getInstance());

		String LoginAccount = "账号: ";
		
		String LoginPwd = "密码: ";
		
        mLoginAccountText.setText( LoginAccount );
        mLoginPwdText.setText( LoginPwd );

        View.OnClickListener backListener = new DialogDismissListener(this, dialog);
        back.setOnClickListener(backListener);
        
        // Both mode listeners get the same panels, submit button and edit fields, so switching
        // modes reuses one set of inputs and one submit button.
        mLoginModeButton.setOnClickListener( new LoginModeListener(this, mLoginPanel, mSignPanel, mLoginButton,  mLoginAccountEdt, mLoginPwdEdt) );
        mSignModeButton.setOnClickListener( new RegisterModeListener(this, mLoginPanel, mSignPanel, mLoginButton, mLoginAccountEdt, mLoginPwdEdt) );
        
        mLoginButton.setOnClickListener( new LoginSubmitListener(this, mLoginAccountEdt, mLoginPwdEdt, dialog) );
        
        mRegCancelBtn.setOnClickListener( new ShowHidePanelListener(this, mLoginPanel, mSignPanel) );
        
        // The body view is set before show so the dialog shows its content on first display.
        dialog.setCancelable( false );
        dialog.setBodyView( view );
        dialog.show();
    }
}
