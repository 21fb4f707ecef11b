/*
 * Maps each style resource name to its int ID, as 27 constants in the 0x7f08 range from 0x7f080000
 * to 0x7f08001a. Unlike the drawable and layout classes, the values here do not follow the order
 * of the names in the file. An ID therefore says nothing about where a style sits among its
 * neighbours.
 */
package com.elraria.nmarket.pay.nduoasecservice;

public final class R$style {
    public static final int appchina_pay_AlertDialog=0x7f080001;
    public static final int appchina_pay_Animation=0x7f080018;
    public static final int appchina_pay_EmptyTheme=0x7f080017;
    public static final int appchina_pay_MySpinner=0x7f080002;
    public static final int appchina_pay_Theme=0x7f080003;
    public static final int appchina_pay_Theme_Translucent=0x7f080019;
    public static final int appchina_pay_Transparent=0x7f080016;
    public static final int appchina_pay_button_text_14=0x7f08000a;
    public static final int appchina_pay_button_text_16=0x7f080009;
    /**
     * appchina_pay_label_theme holds entry 0x0000 although it is listed mid-class, and
     * appchina_pay_AlertDialog at the top is 0x0001, so styles can only be identified by name.
     */
    public static final int appchina_pay_label_theme=0x7f080000;
    public static final int appchina_pay_listview_line=0x7f080015;
    public static final int appchina_pay_text_14=0x7f080004;
    public static final int appchina_pay_text_14_gray=0x7f080005;
    public static final int appchina_pay_text_16=0x7f080006;
    public static final int appchina_pay_text_18=0x7f08000b;
    public static final int appchina_pay_text_gray_14=0x7f080008;
    public static final int appchina_pay_text_gray_16=0x7f080007;
    public static final int appchina_pay_text_green_16=0x7f080013;
    public static final int appchina_pay_text_green_18=0x7f080014;
    public static final int appchina_pay_text_highlight=0x7f08000d;
    public static final int appchina_pay_text_highlight_14=0x7f08000e;
    public static final int appchina_pay_text_highlight_16=0x7f08000f;
    public static final int appchina_pay_text_highlight_18=0x7f080010;
    public static final int appchina_pay_text_highlight_20=0x7f080011;
    public static final int appchina_pay_text_highlight_24=0x7f080012;
    public static final int appchina_pay_text_input=0x7f08000c;
    public static final int upomp_bypay_MyDialog=0x7f08001a;
}
