/*
 * Plain holder for a dialog's title, message and three button labels.
 */
package com.calmeto.android.common.widget;

public final class DialogData {
    public String title;
    public String message;
    public String firstText;
    public String secondText;
    public String thirdText;
}
