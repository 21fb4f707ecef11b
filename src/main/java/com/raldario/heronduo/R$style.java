/*
 * Maps Android style resource names to their int ids, one public static final constant per style,
 * for use wherever an Android API takes a style or theme resource id.
 */
package com.raldario.heronduo;

public final class R$style {
    /**
     * Each value is a compile-time int constant, so Java code that reads it gets the number copied
     * in when that code is built; a changed value here does not reach classes that are not
     * recompiled, and the numbers must match the style ids in the packaged resources for lookups
     * to resolve.
     */
    public static final int appchina_pay_AlertDialog = 2131296257;
    public static final int appchina_pay_Animation = 2131296280;
    public static final int appchina_pay_EmptyTheme = 2131296279;
    public static final int appchina_pay_MySpinner = 2131296258;
    public static final int appchina_pay_Theme = 2131296259;
    public static final int appchina_pay_Theme_Translucent = 2131296281;
    public static final int appchina_pay_Transparent = 2131296278;
    public static final int appchina_pay_button_text_14 = 2131296266;
    public static final int appchina_pay_button_text_16 = 2131296265;
    public static final int appchina_pay_label_theme = 2131296256;
    public static final int appchina_pay_listview_line = 2131296277;
    public static final int appchina_pay_text_14 = 2131296260;
    public static final int appchina_pay_text_14_gray = 2131296261;
    public static final int appchina_pay_text_16 = 2131296262;
    public static final int appchina_pay_text_18 = 2131296267;
    public static final int appchina_pay_text_gray_14 = 2131296264;
    public static final int appchina_pay_text_gray_16 = 2131296263;
    public static final int appchina_pay_text_green_16 = 2131296275;
    public static final int appchina_pay_text_green_18 = 2131296276;
    public static final int appchina_pay_text_highlight = 2131296269;
    public static final int appchina_pay_text_highlight_14 = 2131296270;
    public static final int appchina_pay_text_highlight_16 = 2131296271;
    public static final int appchina_pay_text_highlight_18 = 2131296272;
    public static final int appchina_pay_text_highlight_20 = 2131296273;
    public static final int appchina_pay_text_highlight_24 = 2131296274;
    public static final int appchina_pay_text_input = 2131296268;
    /**
     * Ids are not assigned in name order, and no code here depends on their order or on their
     * being consecutive.
     */
    public static final int payment_sdk_uucun_ResourcesLoadingProgress = 2131296283;
    public static final int payment_sdk_uucun_theme_FullScreen_translucent = 2131296282;
    public static final int payment_uucun_HeaderTextTitle = 2131296285;
    public static final int payment_uucun_NoTitleDialog = 2131296288;
    public static final int payment_uucun_ResourcesLoadingProgress = 2131296284;
    public static final int payment_uucun_theme_FullScreen = 2131296287;
    public static final int payment_uucun_theme_FullScreen_translucent = 2131296286;
    public static final int upomp_bypay_MyDialog = 2131296289;
}
