/*
 * Shows the fast-pay protocol text, read from the bundle in ensureBundle, inside a padded scroll
 * view, with a single confirm button that returns to the previous screen.
 */
package com.calmeto.android.plugin.fastpay.bankcard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calmeto.android.plugin.fastpay.template.FastPayBasePage;

/**
 * 快捷支付协议页面
 */
public final class AgreementPage extends FastPayBasePage {

    private ScrollView scrollView = null;
    private TextView contentView = null;

    // 由支付结果页传入的协议文本
    private String protocolText = null;


    @Override
    protected void onAddContent() {
        addInputField("用户协议");
        scrollView = new ScrollView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (ViewGroup.MarginLayoutParams) matchParams);
        scrollView.setLayoutParams(params);
        scrollView.setPadding(dp(6), dp(6), dp(6), dp(6));
        contentView = new TextView(context);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                (ViewGroup.MarginLayoutParams) matchParams);
        params1.setMargins(dp(6), dp(6), dp(6), dp(6));
        contentView.setLayoutParams(params1);
        // The four leading spaces indent the first line of the protocol text.
        contentView.setText("    " + protocolText);
        contentView.setTextSize(sp(10));
        scrollView.addView(contentView);
        addContentView(scrollView);
    }

    @Override
    protected void onInputConfirmed() {

    }

    @Override
    protected void ensureBundle() {
        super.ensureBundle();
        // This is the same key under which PayResultPage.onResult stores the fetched protocol, and
        // onAddContent reads protocolText, so it depends on this having run first.
        protocolText = bundle.getString("fastpay protocal");
    }

    @Override
    protected void onInputCancelled() {

    }

    @Override
    protected void onLayoutComplete() {
        // This is the page's only action, and its click just goes back because the confirm and
        // cancel callbacks are empty.
        addActionButton("确 认");
    }

    @Override
    protected void onOtherViewClicked(View view) {

    }

    @Override
    protected void onActionButtonClicked(View view) {
        // 返回上一个界面
        context.goBack();
    }

}
