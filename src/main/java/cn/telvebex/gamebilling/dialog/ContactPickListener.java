package cn.telvebex.gamebilling.dialog;

import java.util.List;

import android.app.AlertDialog;
import android.view.View;

import cn.telvebex.sdk.net.SdkUtils;
import cn.telvebex.sdk.net.StringRes;

/**
 * Contacts button: offers the contacts' numbers for the phone field.
 */
final class ContactPickListener implements View.OnClickListener {
	final SmsVerifyView owner;
	private final List<String> items;

	ContactPickListener(SmsVerifyView owner, List<String> items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public void onClick(View v) {
		if (items.isEmpty()) {
			SdkUtils.showToast(owner.context, StringRes.getId("gc_billing_net_contacts_error"));
			return;
		}
		CharSequence[] entries = items.toArray(new CharSequence[items.size()]);
		new AlertDialog.Builder(owner.context).setItems(entries, new ItemSelectListener(this, items)).show();
	}
}
