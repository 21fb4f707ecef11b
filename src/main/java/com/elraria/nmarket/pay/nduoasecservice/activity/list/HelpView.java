/*
 * Shows help text in a container. showHelpInfo calls onBeforeHelp, inflates the help layout into
 * the container and fills its two text views with the system and cp texts given to the
 * constructor. If both texts are null or empty, the system view shows the no-help string instead.
 * The back button calls the subclass's onBackClick through BackClickListener.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

public abstract class HelpView {
	private Activity activity;
	private ViewGroup container;
	private TextView sysHelpView;
	private TextView cpHelpView;
	private Button backButton;

	private String sysHelpText;
	private String cpHelpText;

	public HelpView(Activity activity, ViewGroup container, String sysHelpText, String cpHelpText) {
		this.activity = activity;
		this.container = container;
		this.sysHelpText = sysHelpText;
		this.cpHelpText = cpHelpText;
	}

	public abstract void onBeforeHelp();

	public abstract void onBackClick();

	public final void showHelpInfo() {
		onBeforeHelp();
		LayoutInflater inflater = activity.getLayoutInflater();
		View historyView = inflater
				.inflate(ResourceUtil.getResId(activity, "layout", "appchina_pay_helpinfo"), null);
		sysHelpView = (TextView) historyView.findViewById(ResourceUtil.getResId(activity, "id", "sys_help"));
		cpHelpView = (TextView) historyView.findViewById(ResourceUtil.getResId(activity, "id", "cp_help"));
		backButton = (Button) historyView.findViewById(ResourceUtil.getResId(activity, "id", "pay_back_btn"));
		container.addView(historyView);
		// Stays true only when both texts are empty; for example, a sys text of "" and a cp text
		// of null fall back to the no-help string in the system view.
		boolean noContent = true;
		if (!android.text.TextUtils.isEmpty(sysHelpText)) {
			sysHelpView.setText(sysHelpText);
			noContent = false;
		}
		if (!android.text.TextUtils.isEmpty(cpHelpText)) {
			cpHelpView.setText(cpHelpText);
			noContent = false;
		}
		if (noContent) sysHelpView.setText(ResourceUtil.getResId(activity, "string", "appchina_pay_no_help_info"));
		backButton.setOnClickListener(new BackClickListener(this));
	}
}
