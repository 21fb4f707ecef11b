package com.calmeto.android.common.drawable;

import android.content.Context;
import android.view.View;

import com.calmeto.android.common.widget.DialogClickListener;
import com.calmeto.android.common.widget.DialogData;
import com.calmeto.android.common.widget.MessageDialog;

/** One message box at a time, closed by its only button. */
public final class DialogUtils {
	private static DialogUtils instance = new DialogUtils();
	private static MessageDialog dialog;

	public static DialogUtils getInstance() {
		return instance;
	}

	public static void showMessage(Context context, String message) {
		dismissDialog();
		DialogData data = new DialogData();
		data.title = "提示";
		data.message = message;
		data.firstText = "确定";
		dialog = new MessageDialog(context, (byte) 0);
		dialog.bindData(data, new DialogClickListener() {
			public void onDialogClick(View view, int id) {
				dismissDialog();
			}
		});
		dialog.show();
	}

	public static void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
