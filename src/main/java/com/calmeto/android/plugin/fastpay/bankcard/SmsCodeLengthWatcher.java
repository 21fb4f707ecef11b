/*
 * Caps the SMS code field at six characters. beforeTextChanged keeps the text as it was before
 * each edit. If that text is longer than six characters, afterTextChanged cuts the text before the
 * cursor, writes the result back into the page's codeInput and restores the cursor.
 */
package com.calmeto.android.plugin.fastpay.bankcard;

import android.text.Editable;
import android.text.TextWatcher;

final class SmsCodeLengthWatcher implements TextWatcher {
	private CharSequence lastText;
	private int selectionStart;
	private int selectionEnd;

	final SmsVerifyPage page;

	SmsCodeLengthWatcher(SmsVerifyPage smsVerifyPage) {
		this.page = smsVerifyPage;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// The selection is read from the page's EditText rather than from s, so the cut point is
		// the caret position after the edit.
		selectionStart = this.page.codeInput.getSelectionStart();
		selectionEnd = this.page.codeInput.getSelectionEnd();
		// TextWatcher calls beforeTextChanged before afterTextChanged, so lastText is set by the
		// time it is read here.
		if (lastText.length() > 6) {
			// This removes the character just before the caret, plus any selected span up to
			// selectionEnd. For example, a caret at 7 removes index 6.
			s.delete(selectionStart - 1, selectionEnd);
			// The caret start is saved before setText, because setText moves the caret.
			int tempSelection = selectionStart;
			this.page.codeInput.setText(s);
			this.page.codeInput.setSelection(tempSelection);
		}

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		lastText = s;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

}
