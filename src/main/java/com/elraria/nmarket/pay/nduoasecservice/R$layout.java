/*
 * Maps each layout resource name to the int ID that Android layout inflation and setContentView
 * take, as 54 constants whose values all share the 0x7f03 prefix. Values rise by one in the sort
 * order of the names, from 0x7f030000 to 0x7f030035. Like the other constant classes here, the
 * values are copied into callers at compile time, so callers must be rebuilt when a value changes.
 */
package com.elraria.nmarket.pay.nduoasecservice;

public final class R$layout {
    /**
     * Entry 0x0000 goes to the first name in sort order. Adding a layout whose name sorts before
     * an existing one raises that layout's value, and every later value, by one.
     */
    public static final int appchina_pay_activity_dialog=0x7f030000;
    public static final int appchina_pay_btn_ly_item=0x7f030001;
    public static final int appchina_pay_btn_no_img_ly_item=0x7f030002;
    public static final int appchina_pay_charge_select=0x7f030003;
    public static final int appchina_pay_dianka_chargerinput=0x7f030004;
    public static final int appchina_pay_dianka_confirm=0x7f030005;
    public static final int appchina_pay_grid_item=0x7f030006;
    public static final int appchina_pay_helpinfo=0x7f030007;
    public static final int appchina_pay_item_edittext=0x7f030008;
    public static final int appchina_pay_item_spinner=0x7f030009;
    public static final int appchina_pay_liandong_tip=0x7f03000a;
    public static final int appchina_pay_liandong_tip2=0x7f03000b;
    public static final int appchina_pay_listview_activity_item=0x7f03000c;
    public static final int appchina_pay_listview_consume_item=0x7f03000d;
    public static final int appchina_pay_main=0x7f03000e;
    public static final int appchina_pay_nduobi_dlg=0x7f03000f;
    public static final int appchina_pay_no_pay=0x7f030010;
    public static final int appchina_pay_pay_spinner_selected_view=0x7f030011;
    public static final int appchina_pay_query_list=0x7f030012;
    public static final int appchina_pay_spinner_item_view=0x7f030013;
    public static final int appchina_pay_spinner_selected_view=0x7f030014;
    public static final int appchina_pay_szf_chargerinput=0x7f030015;
    public static final int appchina_pay_user_active2=0x7f030016;
    public static final int appchina_pay_web_view=0x7f030017;
    public static final int appchina_pay_yingyongdou_btn_ly_item=0x7f030018;
    /**
     * The upomp_bypay layouts start at entry 0x0019, directly after the last appchina_pay layout
     * at 0x0018, because the two prefixes share one sorted sequence.
     */
    public static final int upomp_bypay_account_main=0x7f030019;
    public static final int upomp_bypay_add_card=0x7f03001a;
    public static final int upomp_bypay_bottom=0x7f03001b;
    public static final int upomp_bypay_card_balance=0x7f03001c;
    public static final int upomp_bypay_card_balance_result=0x7f03001d;
    public static final int upomp_bypay_card_bank_result=0x7f03001e;
    public static final int upomp_bypay_card_dialog=0x7f03001f;
    public static final int upomp_bypay_card_info=0x7f030020;
    public static final int upomp_bypay_card_list_item=0x7f030021;
    public static final int upomp_bypay_card_main=0x7f030022;
    public static final int upomp_bypay_edit_info=0x7f030023;
    public static final int upomp_bypay_edit_pass=0x7f030024;
    public static final int upomp_bypay_get_pass=0x7f030025;
    public static final int upomp_bypay_keyboard=0x7f030026;
    /**
     * keyboard_dialog (0x7f030027) follows keyboard (0x7f030026) because a name that extends
     * another sorts after it, and both come before keyboard_letter.
     */
    public static final int upomp_bypay_keyboard_dialog=0x7f030027;
    public static final int upomp_bypay_keyboard_letter=0x7f030028;
    public static final int upomp_bypay_keyboard_num=0x7f030029;
    public static final int upomp_bypay_keyboard_symbol=0x7f03002a;
    public static final int upomp_bypay_loading1_dialog=0x7f03002b;
    public static final int upomp_bypay_loading_dialog=0x7f03002c;
    public static final int upomp_bypay_login=0x7f03002d;
    public static final int upomp_bypay_navigator=0x7f03002e;
    public static final int upomp_bypay_pay_it=0x7f03002f;
    public static final int upomp_bypay_pay_main=0x7f030030;
    public static final int upomp_bypay_pay_result=0x7f030031;
    public static final int upomp_bypay_register=0x7f030032;
    public static final int upomp_bypay_splash=0x7f030033;
    public static final int upomp_bypay_userinfo=0x7f030034;
    /**
     * userprotocal, at 0x7f030035, is the last and highest layout ID.
     */
    public static final int upomp_bypay_userprotocal=0x7f030035;
}
