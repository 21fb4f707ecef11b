/*
 * Caps the length of BankCardForm's card, expiry, phone and CVV2 edits and groups the card number
 * into blocks of four. beforeTextChanged saves the text and its length; afterTextChanged then
 * finds the focused field, records it in form.focusedEdit, trims an over-long entry and, for a
 * growing card number, inserts the spaces. The form reference gives access to all fields, so one
 * instance serves every edit it is attached to.
 */
package com.calmeto.android.plugin.fastpay.bankcard;

import android.text.Editable;
import android.text.TextWatcher;

final class CardNumberWatcher implements TextWatcher {
    /**
     * deleting is true when the card text did not grow since beforeTextChanged; spacing runs only
     * when it is false.
     */
    private boolean deleting;
    /**
     * previousLength and previousText are set in beforeTextChanged and read by the next
     * afterTextChanged.
     */
    private int previousLength;
    private CharSequence previousText;
    private int selectionStart;
    private int selectionEnd;

    CardNumberWatcher(BankCardForm bankCardForm) {
        form = bankCardForm;
        deleting = true;
        previousLength = 0;
    }

    @Override
    public final void afterTextChanged(Editable editable) {

        // 当前输入框允许的最大长度
        int sig =0;
         // Caps by focused field: card 23 (19 digits plus 4 spaces), expiry 4, phone 11, CVV2 3;
         // when none of these has focus, sig stays 0 and no cap applies.
         if (form.cardNumberEdit.isFocused()) {// 卡号
             form.focusedEdit = form.cardNumberEdit;
             sig = 23;
         }else if(form.expiryEdit != null && form.expiryEdit.isFocused()) {// 有效期
             form.focusedEdit = form.expiryEdit;
             sig = 4;
         } else if (form.phoneEdit != null && form.phoneEdit.isFocused()) {//手机
             form.focusedEdit = form.phoneEdit;
             sig = 11;
         } else if(form.cvv2Edit != null && form.cvv2Edit.isFocused()) {//cvv2
             form.focusedEdit = form.cvv2Edit;
             sig = 3;
         }

        if (form.focusedEdit != null && sig > 0) {
            selectionStart = form.focusedEdit.getSelectionStart();
            selectionEnd = form.focusedEdit.getSelectionEnd();

            // The do-while(false) only gives break an exit; past the cap, the range from
            // selectionStart-1 up to selectionEnd is deleted, the text set back and the cursor put
            // at selectionStart.
            do{
                if (previousText.length() <= sig) {
                    break;
                }
                // 超出长度时删除刚输入的字符
                Editable newInput = editable;
                newInput = newInput.delete(selectionStart - 1, selectionEnd);
                int editEnd = selectionStart;
                form.focusedEdit.setText(newInput);
                form.focusedEdit.setSelection(editEnd);
                return;
            } while(false);
        }


        int len = editable.toString().length();//输入的长度


        // Spacing runs only while the card field has focus, its text grew and it is longer than 4
        // characters.
        if (form.focusedEdit == form.cardNumberEdit) {
            if (previousLength >= len) {
                this.deleting = true;
            } else {
                this.deleting = false;
            }
            // 卡号每四位插入一个空格
            if (!this.deleting && len > 4) {
                // The watcher is detached around setText so the rewrite does not re-enter
                // afterTextChanged.
                form.cardNumberEdit.removeTextChangedListener(form.cardNumberWatcher);
                StringBuilder buffer = new StringBuilder(editable.toString());
                // Spaces go before indexes 4, 9, 14 and 19; an existing space skips four
                // characters. For "12345", index 4 holds '5', so "1234 5" results.
                for (int i = 4; i < len; i++) {
                    if ((i + 1) % 5 == 0) {
                        char c = editable.charAt(i);
                        if (c == ' ') { // 不重复输入空格
                            i += 4;
                        } else {
                            buffer.insert(i, ' ');
                        }
                    }
                }
                form.cardNumberEdit.setText(buffer.toString());
                form.cardNumberEdit.addTextChangedListener(form.cardNumberWatcher);
                // The cursor moves to the end only while the text is shorter than 23 characters.
                if(buffer.length() < 23)
                    form.cardNumberEdit.setSelection(buffer.length());
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i,
                                        int j, int k) {
        previousText = charsequence;
        previousLength = charsequence.toString().length();
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j,
                                    int k) {
    }

    final BankCardForm form;
}
