/*
 * Callback for dialog button clicks; it receives the clicked view and its slot id.
 */
package com.calmeto.android.common.widget;

import android.view.View;

public interface DialogClickListener {
    public void onDialogClick(View view, int id);
}
