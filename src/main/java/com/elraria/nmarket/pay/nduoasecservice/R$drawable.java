/*
 * Maps each drawable resource name to the int ID that Android resource calls take, as 214 public
 * static final constants in one final class with no methods. Every value shares the 0x7f02 prefix.
 * Under the standard Android ID layout, the top byte is the package and the next byte is the
 * resource type, so these IDs never collide with the layout, style, color, raw or array IDs of the
 * sibling classes. Callers reference the names, and the numbers carry no meaning beyond identity.
 */
package com.elraria.nmarket.pay.nduoasecservice;

/**
 * Every field initializer is a constant expression, so the Java compiler copies each value into
 * every class that uses it. Changing a number here has no effect on those callers until they are
 * recompiled too.
 */
public final class R$drawable {
    /**
     * Entries are numbered in the sort order of their names, starting at entry 0x0000, so
     * appchina_pay_arrow_down is 0x7f020000 and the next name up is 0x7f020001.
     */
    public static final int appchina_pay_arrow_down=0x7f020000;
    public static final int appchina_pay_arrow_up=0x7f020001;
    public static final int appchina_pay_box_shape=0x7f020002;
    public static final int appchina_pay_button_main_normal=0x7f020003;
    public static final int appchina_pay_button_main_selected=0x7f020004;
    public static final int appchina_pay_by_button=0x7f020005;
    public static final int appchina_pay_by_button_on=0x7f020006;
    public static final int appchina_pay_by_button_selector=0x7f020007;
    /**
     * The low 16 bits are the entry index within the drawable type. Here 0x0008 follows 0x0007
     * from the line above, and adding a resource whose name sorts earlier would shift this value
     * and every later one by one.
     */
    public static final int appchina_pay_checkbox_btn=0x7f020008;
    public static final int appchina_pay_checkbox_checked=0x7f020009;
    public static final int appchina_pay_checkbox_unchecked=0x7f02000a;
    public static final int appchina_pay_consume_list_item_shape=0x7f02000b;
    public static final int appchina_pay_consume_list_item_shape_on=0x7f02000c;
    public static final int appchina_pay_cp_info=0x7f02000d;
    public static final int appchina_pay_dropdown_button=0x7f02000e;
    public static final int appchina_pay_edittext=0x7f02000f;
    public static final int appchina_pay_edittext_off=0x7f020010;
    public static final int appchina_pay_edittext_on=0x7f020011;
    public static final int appchina_pay_grid_item_selector=0x7f020012;
    public static final int appchina_pay_icon=0x7f020013;
    /**
     * This value, 0x7f0200d5, is the highest drawable ID in the class even though it sits between
     * entries 0x0013 and 0x0014. Position in the file is therefore no guide to the number, and no
     * code should compute an ID by counting lines.
     */
    public static final int appchina_pay_link_text_on=0x7f0200d5;
    public static final int appchina_pay_link_text_selector=0x7f020014;
    public static final int appchina_pay_list_frame_shape=0x7f020015;
    public static final int appchina_pay_list_item_selector=0x7f020016;
    public static final int appchina_pay_list_line=0x7f020017;
    public static final int appchina_pay_list_line_selector=0x7f020018;
    public static final int appchina_pay_main_dropdown=0x7f020019;
    public static final int appchina_pay_main_dropdown_on=0x7f02001a;
    public static final int appchina_pay_main_dropdown_selector=0x7f02001b;
    public static final int appchina_pay_main_shape=0x7f02001c;
    /**
     * The appchina_pay_menu names from here through menu5_selector take the consecutive values
     * 0x7f02001d to 0x7f02002e.
     */
    public static final int appchina_pay_menu1=0x7f02001d;
    public static final int appchina_pay_menu1_on=0x7f02001e;
    public static final int appchina_pay_menu1_selector=0x7f02001f;
    public static final int appchina_pay_menu2=0x7f020020;
    public static final int appchina_pay_menu2_on=0x7f020021;
    public static final int appchina_pay_menu2_selector=0x7f020022;
    public static final int appchina_pay_menu3=0x7f020023;
    public static final int appchina_pay_menu3_on=0x7f020024;
    public static final int appchina_pay_menu3_selector=0x7f020025;
    public static final int appchina_pay_menu4=0x7f020026;
    /**
     * Sorting is by character code, so menu44 (0x7f020027) lands between menu4 (0x7f020026) and
     * menu4_on (0x7f02002a), because the digit 4 sorts before the underscore.
     */
    public static final int appchina_pay_menu44=0x7f020027;
    public static final int appchina_pay_menu44_on=0x7f020028;
    public static final int appchina_pay_menu44_selector=0x7f020029;
    /**
     * As a result, menu4_on is three past menu4 rather than one, while menu1_on, menu2_on,
     * menu3_on and menu5_on are each one past their base. A base-plus-one rule therefore fails for
     * menu 4 only.
     */
    public static final int appchina_pay_menu4_on=0x7f02002a;
    public static final int appchina_pay_menu4_selector=0x7f02002b;
    public static final int appchina_pay_menu5=0x7f02002c;
    public static final int appchina_pay_menu5_on=0x7f02002d;
    public static final int appchina_pay_menu5_selector=0x7f02002e;
    public static final int appchina_pay_menu_bg=0x7f02002f;
    public static final int appchina_pay_menu_text_selector=0x7f020030;
    public static final int appchina_pay_off_user=0x7f020031;
    public static final int appchina_pay_pay_button=0x7f020032;
    public static final int appchina_pay_pay_button_on=0x7f020033;
    public static final int appchina_pay_pay_button_selector=0x7f020034;
    public static final int appchina_pay_progressbar=0x7f020035;
    public static final int appchina_pay_spinner_black_48=0x7f020036;
    public static final int appchina_pay_title=0x7f020037;
    public static final int appchina_pay_title_bg=0x7f020038;
    public static final int appchina_pay_title_icon=0x7f020039;
    public static final int appchina_pay_transparent=0x7f02003a;
    /**
     * The type_1 to type_12 IDs follow string order, not numeric order. type_1 is 0x7f02003b,
     * type_10 is 0x7f02003c, type_11 is 0x7f02003d and type_12 is 0x7f02003e, and only then comes
     * type_2 at 0x7f02003f, so type_n is not type_1 plus n minus one.
     */
    public static final int appchina_pay_type_1=0x7f02003b;
    public static final int appchina_pay_type_10=0x7f02003c;
    public static final int appchina_pay_type_11=0x7f02003d;
    public static final int appchina_pay_type_12=0x7f02003e;
    /**
     * Under that order, type_2 through type_9 are consecutive from 0x7f02003f to 0x7f020046. For
     * example, type_5 is 0x7f02003f plus 3, which is 0x7f020042.
     */
    public static final int appchina_pay_type_2=0x7f02003f;
    public static final int appchina_pay_type_3=0x7f020040;
    public static final int appchina_pay_type_4=0x7f020041;
    public static final int appchina_pay_type_5=0x7f020042;
    public static final int appchina_pay_type_6=0x7f020043;
    public static final int appchina_pay_type_7=0x7f020044;
    public static final int appchina_pay_type_8=0x7f020045;
    public static final int appchina_pay_type_9=0x7f020046;
    public static final int appchina_pay_user=0x7f020047;
    public static final int appchina_pay_warn_sharp=0x7f020048;
    /**
     * The upomp_bypay names start here at entry 0x0049 and run to the end of the class. They sort
     * after every appchina_pay name because 'u' follows 'a', so both groups share one sequence of
     * numbers.
     */
    public static final int upomp_bypay_btn_big_bg=0x7f020049;
    public static final int upomp_bypay_btn_big_bg_click=0x7f02004a;
    public static final int upomp_bypay_btn_button=0x7f02004b;
    public static final int upomp_bypay_btn_enter=0x7f02004c;
    public static final int upomp_bypay_btn_esc=0x7f02004d;
    public static final int upomp_bypay_btn_esc_bg=0x7f02004e;
    public static final int upomp_bypay_btn_esc_bg_click=0x7f02004f;
    public static final int upomp_bypay_btn_letter=0x7f020050;
    public static final int upomp_bypay_btn_month=0x7f020051;
    public static final int upomp_bypay_btn_newweb=0x7f020052;
    public static final int upomp_bypay_btn_number=0x7f020053;
    public static final int upomp_bypay_btn_small_bg=0x7f020054;
    public static final int upomp_bypay_btn_small_bg_click=0x7f020055;
    public static final int upomp_bypay_btn_sub1=0x7f020056;
    public static final int upomp_bypay_btn_sub2=0x7f020057;
    public static final int upomp_bypay_btn_sub3=0x7f020058;
    public static final int upomp_bypay_btn_symbol=0x7f020059;
    public static final int upomp_bypay_btn_webv=0x7f02005a;
    public static final int upomp_bypay_btn_xzm=0x7f02005b;
    public static final int upomp_bypay_btn_xzm_click=0x7f02005c;
    public static final int upomp_bypay_btn_year=0x7f02005d;
    /**
     * card_btn1 through card_btn4 (0x7f02005e to 0x7f020061) come before card_btn_1 because a
     * digit sorts before an underscore. The two name families are separate constants with
     * different values.
     */
    public static final int upomp_bypay_card_btn1=0x7f02005e;
    public static final int upomp_bypay_card_btn2=0x7f02005f;
    public static final int upomp_bypay_card_btn3=0x7f020060;
    public static final int upomp_bypay_card_btn4=0x7f020061;
    public static final int upomp_bypay_card_btn_1=0x7f020062;
    public static final int upomp_bypay_card_btn_1_on=0x7f020063;
    /**
     * card_btn_1a (0x7f020064) sits after card_btn_1_on because the underscore sorts before a
     * lower-case letter, and it comes before card_btn_2.
     */
    public static final int upomp_bypay_card_btn_1a=0x7f020064;
    public static final int upomp_bypay_card_btn_2=0x7f020065;
    public static final int upomp_bypay_card_btn_2_on=0x7f020066;
    public static final int upomp_bypay_card_btn_3=0x7f020067;
    public static final int upomp_bypay_card_btn_3_on=0x7f020068;
    public static final int upomp_bypay_card_btn_4=0x7f020069;
    public static final int upomp_bypay_card_btn_4_on=0x7f02006a;
    public static final int upomp_bypay_card_btn_bg=0x7f02006b;
    public static final int upomp_bypay_card_info_bg=0x7f02006c;
    public static final int upomp_bypay_card_info_bot=0x7f02006d;
    public static final int upomp_bypay_card_info_title=0x7f02006e;
    public static final int upomp_bypay_card_list=0x7f02006f;
    public static final int upomp_bypay_card_list_bg=0x7f020070;
    public static final int upomp_bypay_card_list_bg_click=0x7f020071;
    public static final int upomp_bypay_icon=0x7f020072;
    public static final int upomp_bypay_icon_what=0x7f020073;
    public static final int upomp_bypay_input_bg=0x7f020074;
    public static final int upomp_bypay_input_bg_on=0x7f020075;
    public static final int upomp_bypay_input_btn2=0x7f020076;
    public static final int upomp_bypay_input_btn4=0x7f020077;
    public static final int upomp_bypay_input_btn_2=0x7f020078;
    public static final int upomp_bypay_input_btn_2_click=0x7f020079;
    public static final int upomp_bypay_input_btn_4=0x7f02007a;
    public static final int upomp_bypay_input_btn_4_click=0x7f02007b;
    public static final int upomp_bypay_input_btn_hq=0x7f02007c;
    public static final int upomp_bypay_input_btn_hq_click=0x7f02007d;
    public static final int upomp_bypay_keyboard_bg=0x7f02007e;
    public static final int upomp_bypay_keyboard_btn1_default=0x7f02007f;
    public static final int upomp_bypay_keyboard_btn1_on=0x7f020080;
    /**
     * keyboard_btn_clear (0x7f020081) and its _default and _on forms are three distinct IDs; a
     * name and its suffixed forms are never aliases of one another.
     */
    public static final int upomp_bypay_keyboard_btn_clear=0x7f020081;
    public static final int upomp_bypay_keyboard_btn_clear_default=0x7f020082;
    public static final int upomp_bypay_keyboard_btn_clear_on=0x7f020083;
    public static final int upomp_bypay_keyboard_btn_enter=0x7f020084;
    public static final int upomp_bypay_keyboard_btn_enter_default=0x7f020085;
    public static final int upomp_bypay_keyboard_btn_enter_on=0x7f020086;
    public static final int upomp_bypay_keyboard_btn_l_clear=0x7f020087;
    public static final int upomp_bypay_keyboard_fh_bg=0x7f020088;
    public static final int upomp_bypay_keyboard_fh_bg_on=0x7f020089;
    public static final int upomp_bypay_keyboard_input_bg=0x7f02008a;
    public static final int upomp_bypay_keyboard_letter_a1=0x7f02008b;
    public static final int upomp_bypay_keyboard_letter_a2=0x7f02008c;
    public static final int upomp_bypay_keyboard_letter_bg=0x7f02008d;
    public static final int upomp_bypay_keyboard_letter_bg_on=0x7f02008e;
    public static final int upomp_bypay_keyboard_letter_clear_bg=0x7f02008f;
    public static final int upomp_bypay_keyboard_letter_clear_bg_on=0x7f020090;
    public static final int upomp_bypay_keyboard_nav_bg=0x7f020091;
    public static final int upomp_bypay_keyboard_number_bg=0x7f020092;
    public static final int upomp_bypay_keyboard_number_bg_on=0x7f020093;
    public static final int upomp_bypay_keyboard_pw_bg=0x7f020094;
    public static final int upomp_bypay_loading=0x7f020095;
    public static final int upomp_bypay_loading_bg=0x7f020096;
    /**
     * loading_bg2 (0x7f020097) sorts directly after loading_bg because it extends that name, and
     * both come before loading_dialog at 0x7f020098.
     */
    public static final int upomp_bypay_loading_bg2=0x7f020097;
    public static final int upomp_bypay_loading_dialog=0x7f020098;
    public static final int upomp_bypay_main_bg=0x7f020099;
    public static final int upomp_bypay_member_btn_bg=0x7f02009a;
    public static final int upomp_bypay_my_checkbox=0x7f02009b;
    public static final int upomp_bypay_my_radiobutton=0x7f02009c;
    public static final int upomp_bypay_nav1_click=0x7f02009d;
    public static final int upomp_bypay_nav1_default=0x7f02009e;
    public static final int upomp_bypay_nav1_on=0x7f02009f;
    public static final int upomp_bypay_nav2_click=0x7f0200a0;
    public static final int upomp_bypay_nav2_default=0x7f0200a1;
    public static final int upomp_bypay_nav2_on=0x7f0200a2;
    public static final int upomp_bypay_nav3_click=0x7f0200a3;
    public static final int upomp_bypay_nav3_default=0x7f0200a4;
    public static final int upomp_bypay_nav3_on=0x7f0200a5;
    /**
     * Unlike nav1 to nav3, nav4 has only click and default entries. There is no nav4_on constant,
     * so the next name, progress, takes 0x7f0200a8 directly after nav4_default.
     */
    public static final int upomp_bypay_nav4_click=0x7f0200a6;
    public static final int upomp_bypay_nav4_default=0x7f0200a7;
    public static final int upomp_bypay_progress=0x7f0200a8;
    public static final int upomp_bypay_progress_init=0x7f0200a9;
    public static final int upomp_bypay_psw_bg=0x7f0200aa;
    public static final int upomp_bypay_select_card_add=0x7f0200ab;
    public static final int upomp_bypay_select_card_bg=0x7f0200ac;
    public static final int upomp_bypay_select_card_default_bg=0x7f0200ad;
    public static final int upomp_bypay_select_card_on_bg=0x7f0200ae;
    public static final int upomp_bypay_select_dx=0x7f0200af;
    public static final int upomp_bypay_select_dx_on=0x7f0200b0;
    public static final int upomp_bypay_select_month=0x7f0200b1;
    public static final int upomp_bypay_select_month_on=0x7f0200b2;
    public static final int upomp_bypay_select_year=0x7f0200b3;
    public static final int upomp_bypay_select_year_on=0x7f0200b4;
    public static final int upomp_bypay_spinner=0x7f0200b5;
    /**
     * sub10 and sub11 (0x7f0200b6 to 0x7f0200b9) precede sub1_click at 0x7f0200ba because '0' and
     * '1' sort before '_'. This is the same string ordering seen with type_10 and menu44.
     */
    public static final int upomp_bypay_sub10_default=0x7f0200b6;
    public static final int upomp_bypay_sub10_on=0x7f0200b7;
    public static final int upomp_bypay_sub11_default=0x7f0200b8;
    public static final int upomp_bypay_sub11_on=0x7f0200b9;
    public static final int upomp_bypay_sub1_click=0x7f0200ba;
    public static final int upomp_bypay_sub1_default=0x7f0200bb;
    public static final int upomp_bypay_sub1_on=0x7f0200bc;
    public static final int upomp_bypay_sub2_click=0x7f0200bd;
    public static final int upomp_bypay_sub2_default=0x7f0200be;
    public static final int upomp_bypay_sub2_on=0x7f0200bf;
    public static final int upomp_bypay_sub3_click=0x7f0200c0;
    public static final int upomp_bypay_sub3_default=0x7f0200c1;
    public static final int upomp_bypay_sub3_on=0x7f0200c2;
    /**
     * sub_bg (0x7f0200c3) follows all the numbered sub entries, because the underscore after "sub"
     * sorts after any digit.
     */
    public static final int upomp_bypay_sub_bg=0x7f0200c3;
    public static final int upomp_bypay_tips3_bg=0x7f0200c4;
    public static final int upomp_bypay_tips3_bot=0x7f0200c5;
    public static final int upomp_bypay_tips3_top1=0x7f0200c6;
    public static final int upomp_bypay_tips3_top2=0x7f0200c7;
    public static final int upomp_bypay_tips3_top3=0x7f0200c8;
    public static final int upomp_bypay_tips_bg=0x7f0200c9;
    public static final int upomp_bypay_tips_bot=0x7f0200ca;
    public static final int upomp_bypay_tips_title=0x7f0200cb;
    public static final int upomp_bypay_title_bg=0x7f0200cc;
    public static final int upomp_bypay_title_logo=0x7f0200cd;
    public static final int upomp_bypay_toast_bg=0x7f0200ce;
    public static final int upomp_bypay_user_title_bg1=0x7f0200cf;
    public static final int upomp_bypay_user_title_bg2=0x7f0200d0;
    public static final int upomp_bypay_user_title_icon=0x7f0200d1;
    public static final int upomp_bypay_view_xy=0x7f0200d2;
    public static final int upomp_bypay_xieyi_select_1=0x7f0200d3;
    /**
     * upomp_bypay_xieyi_select_2, at 0x7f0200d4, carries the largest entry index in the sorted
     * run; only appchina_pay_link_text_on, at 0x7f0200d5, is higher.
     */
    public static final int upomp_bypay_xieyi_select_2=0x7f0200d4;
}
