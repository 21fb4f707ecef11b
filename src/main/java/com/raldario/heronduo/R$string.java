/*
 * Maps a fixed set of names to int values and does nothing else. Every member is a public static
 * final int set from a literal, so each one is a compile-time constant that the Java compiler
 * copies into any class that reads it. The class has no methods, no instance fields and no mutable
 * state. The names fall into three prefixed blocks (appchina_pay, gc_billing and upomp_bypay) plus
 * the two single names app_name and g_class_name. Each block keeps to its own range of values, and
 * no range overlaps another. Because readers hold copies of the numbers, a changed value reaches
 * only the classes compiled again against this one.
 */
package com.raldario.heronduo;

/**
 * The class is final, so it cannot be extended. It declares no constructor, so Java supplies a
 * public no-argument one; an instance would hold nothing, since every field is static. The dollar
 * sign is an ordinary identifier character, so other code refers to this type by the full name
 * R$string. Reading one of these constants does not trigger class initialisation, because constant
 * variables are resolved at compile time rather than through a runtime field access.
 */
public final class R$string
{
	/**
	 * This name is declared first but is not the lowest value. At 2131165434 it falls between
	 * gc_billing_dialog_cancel (2131165433) and upomp_bypay_sessionhint (2131165435). The order of
	 * declarations in this class therefore says nothing about the order of values, and a new name
	 * cannot take its value from whatever line happens to be last.
	 */
	public static final int app_name = 2131165434;
	
	/**
	 * Start of the appchina_pay block. Its values all lie between 2131165184 and 2131165376, below
	 * every other constant in the class. Within the block the names are sorted by their text in
	 * ASCII order, which puts capitalised suffixes such as Balance and Cancel ahead of lower-case
	 * ones. The values follow no visible order.
	 */
	public static final int appchina_pay_Balance = 2131165241;
	/**
	 * Neighbouring names are not neighbouring values: Balance above is 2131165241, while Cancel
	 * here is 2131165355, a gap of 114. Finding the name for a given number means scanning the
	 * whole block; it cannot be worked out from where a line sits.
	 */
	public static final int appchina_pay_Cancel = 2131165355;
	public static final int appchina_pay_CardNo = 2131165240;
	public static final int appchina_pay_CardType = 2131165239;
	public static final int appchina_pay_ChargeTime = 2131165243;
	public static final int appchina_pay_Ensure = 2131165354;
	public static final int appchina_pay_ErrDesc = 2131165245;
	public static final int appchina_pay_PAmount = 2131165242;
	public static final int appchina_pay_ReqSource = 2131165238;
	public static final int appchina_pay_Status = 2131165244;
	/**
	 * The seventeen active_ names use each value from 2131165305 to 2131165321 exactly once, but
	 * in shuffled order. For example, active_reg is the lowest at 2131165305 and
	 * active_zhenzhongfu_charge the highest at 2131165321, although neither sits at an end of the
	 * listing.
	 */
	public static final int appchina_pay_active_activing = 2131165314;
	public static final int appchina_pay_active_alipay_charge = 2131165319;
	public static final int appchina_pay_active_btn = 2131165318;
	public static final int appchina_pay_active_cancel = 2131165307;
	public static final int appchina_pay_active_login = 2131165306;
	public static final int appchina_pay_active_pwd_hint = 2131165309;
	public static final int appchina_pay_active_pwd_longer = 2131165313;
	public static final int appchina_pay_active_pwd_not_null = 2131165311;
	public static final int appchina_pay_active_reg = 2131165305;
	public static final int appchina_pay_active_reging = 2131165315;
	public static final int appchina_pay_active_shenzhoufu_charge = 2131165320;
	public static final int appchina_pay_active_tip1 = 2131165316;
	public static final int appchina_pay_active_tip2 = 2131165317;
	public static final int appchina_pay_active_username_hint = 2131165308;
	public static final int appchina_pay_active_username_longer = 2131165312;
	public static final int appchina_pay_active_username_not_null = 2131165310;
	public static final int appchina_pay_active_zhenzhongfu_charge = 2131165321;
	public static final int appchina_pay_ali_recharge_warn = 2131165322;
	public static final int appchina_pay_ans_pwdq_errinfo = 2131165266;
	public static final int appchina_pay_ans_pwdq_hint = 2131165265;
	public static final int appchina_pay_ans_pwdq_tip = 2131165264;
	public static final int appchina_pay_bank_name = 2131165272;
	public static final int appchina_pay_bind_account_time_out = 2131165296;
	public static final int appchina_pay_bind_account_tip = 2131165298;
	public static final int appchina_pay_bind_system_error = 2131165297;
	public static final int appchina_pay_binding_account = 2131165295;
	public static final int appchina_pay_bodyHint = 2131165347;
	/**
	 * A shared prefix does not mean nearby values. The six btn_ names run from btn_sure at
	 * 2131165188 to btn_close at 2131165333. Between them, btn_now, btn_back and btn_cancel are
	 * packed at 2131165189 to 2131165191, and btn_pay stands apart at 2131165211.
	 */
	public static final int appchina_pay_btn_back = 2131165190;
	public static final int appchina_pay_btn_cancel = 2131165191;
	public static final int appchina_pay_btn_close = 2131165333;
	public static final int appchina_pay_btn_now = 2131165189;
	public static final int appchina_pay_btn_pay = 2131165211;
	public static final int appchina_pay_btn_sure = 2131165188;
	/**
	 * The card_charge names split into two places. card_charging, card_charge_no_status and
	 * card_charge_succ run from 2131165230 to 2131165232. card_charge_fail sits at 2131165281,
	 * directly below card_input_error at 2131165282.
	 */
	public static final int appchina_pay_card_charge_fail = 2131165281;
	public static final int appchina_pay_card_charge_no_status = 2131165231;
	public static final int appchina_pay_card_charge_succ = 2131165232;
	public static final int appchina_pay_card_charging = 2131165230;
	public static final int appchina_pay_card_input_error = 2131165282;
	public static final int appchina_pay_card_tip = 2131165338;
	public static final int appchina_pay_card_wrantip = 2131165341;
	public static final int appchina_pay_chargetip = 2131165339;
	public static final int appchina_pay_chargetotal = 2131165340;
	public static final int appchina_pay_charsetHint = 2131165350;
	public static final int appchina_pay_check_sign_failed = 2131165356;
	public static final int appchina_pay_check_user_loginpwd = 2131165261;
	public static final int appchina_pay_client_title = 2131165251;
	public static final int appchina_pay_client_update = 2131165249;
	public static final int appchina_pay_confirm_install = 2131165353;
	public static final int appchina_pay_confirm_install_hint = 2131165352;
	public static final int appchina_pay_confirm_update = 2131165268;
	public static final int appchina_pay_cp_name = 2131165208;
	public static final int appchina_pay_creditcard_warn = 2131165280;
	/**
	 * The seven detail_ names fill 2131165252 to 2131165258, once each. Read in listing order,
	 * their last three digits go 254, 257, 255, 253, 258, 256, 252, so even a tight group is
	 * shuffled against the sorted names.
	 */
	public static final int appchina_pay_detail_cpname = 2131165254;
	public static final int appchina_pay_detail_extransid = 2131165257;
	public static final int appchina_pay_detail_paytype = 2131165255;
	public static final int appchina_pay_detail_price = 2131165253;
	public static final int appchina_pay_detail_time = 2131165258;
	public static final int appchina_pay_detail_transid = 2131165256;
	public static final int appchina_pay_detail_waresname = 2131165252;
	public static final int appchina_pay_download_fail = 2131165294;
	/**
	 * The seven error_ names fill 2131165193 to 2131165199, once each. Only password1 to password4
	 * follow their digit suffix in value, as 2131165193 to 2131165196. cardpassword, cardno and
	 * pwd_to_cardno take 2131165197, 2131165198 and 2131165199.
	 */
	public static final int appchina_pay_error_cardno = 2131165198;
	public static final int appchina_pay_error_cardpassword = 2131165197;
	public static final int appchina_pay_error_password1 = 2131165193;
	public static final int appchina_pay_error_password2 = 2131165194;
	public static final int appchina_pay_error_password3 = 2131165195;
	public static final int appchina_pay_error_password4 = 2131165196;
	public static final int appchina_pay_error_pwd_to_cardno = 2131165199;
	public static final int appchina_pay_gameka = 2131165221;
	public static final int appchina_pay_getting_chr_trans_id = 2131165323;
	public static final int appchina_pay_getting_questtionlist = 2131165290;
	public static final int appchina_pay_go_wap_warn = 2131165279;
	public static final int appchina_pay_had_no_sd_card = 2131165330;
	public static final int appchina_pay_huafeika = 2131165220;
	public static final int appchina_pay_huajian_getting_trans_id = 2131165365;
	public static final int appchina_pay_important_update = 2131165250;
	/**
	 * The four input_amount_ names cover 2131165274 to 2131165277. null_error is the lowest and
	 * format_error the highest, an order unrelated to the alphabetical listing.
	 */
	public static final int appchina_pay_input_amount_big_error = 2131165276;
	public static final int appchina_pay_input_amount_format_error = 2131165277;
	public static final int appchina_pay_input_amount_null_error = 2131165274;
	public static final int appchina_pay_input_amount_small_error = 2131165275;
	public static final int appchina_pay_input_correct_deno = 2131165228;
	public static final int appchina_pay_input_password = 2131165219;
	public static final int appchina_pay_input_price = 2131165200;
	public static final int appchina_pay_insert_sim = 2131165236;
	public static final int appchina_pay_is_exit = 2131165328;
	public static final int appchina_pay_is_overdue = 2131165267;
	/**
	 * label_cardType, listed last of the four label_ names, holds 2131165184, the smallest value
	 * in the whole class. cardNum, cardSeq and cardPass follow it as 2131165185, 2131165186 and
	 * 2131165187.
	 */
	public static final int appchina_pay_label_cardNum = 2131165185;
	public static final int appchina_pay_label_cardPass = 2131165187;
	public static final int appchina_pay_label_cardSeq = 2131165186;
	public static final int appchina_pay_label_cardType = 2131165184;
	/**
	 * The five liandong_ names take 2131165359 to 2131165362 and 2131165364. The value between
	 * them, 2131165363, belongs to send_sms_tip further down, so here a prefix does not mark off a
	 * closed range.
	 */
	public static final int appchina_pay_liandong_cancel = 2131165362;
	public static final int appchina_pay_liandong_continue = 2131165361;
	public static final int appchina_pay_liandong_kefu = 2131165364;
	public static final int appchina_pay_liandong_send_sms_fail = 2131165359;
	public static final int appchina_pay_liandong_send_sms_time_out = 2131165360;
	public static final int appchina_pay_money_unit = 2131165270;
	public static final int appchina_pay_msgpay_title = 2131165223;
	public static final int appchina_pay_nduobi_account = 2131165327;
	public static final int appchina_pay_nduobi_paytip = 2131165335;
	public static final int appchina_pay_nduobi_warn = 2131165329;
	public static final int appchina_pay_network_unconnent = 2131165233;
	public static final int appchina_pay_networking = 2131165229;
	public static final int appchina_pay_no_activity_info = 2131165332;
	/**
	 * no_charge_history (2131165215) and no_consume_history (2131165216) are followed directly in
	 * value by quering_charge_history (2131165217) and quering_consume_history (2131165218). These
	 * four form one run of values even though the sorted listing puts them far apart.
	 */
	public static final int appchina_pay_no_charge_history = 2131165215;
	public static final int appchina_pay_no_charge_type = 2131165331;
	public static final int appchina_pay_no_consume_history = 2131165216;
	public static final int appchina_pay_no_help_info = 2131165334;
	public static final int appchina_pay_no_paypwd_tips = 2131165291;
	public static final int appchina_pay_no_pwdprt_tips = 2131165292;
	public static final int appchina_pay_no_question_list = 2131165293;
	public static final int appchina_pay_no_tip = 2131165246;
	public static final int appchina_pay_notify_urlHint = 2131165349;
	public static final int appchina_pay_now_getting_wap_chr_url = 2131165278;
	public static final int appchina_pay_out_trade_noHint = 2131165345;
	public static final int appchina_pay_partnerHint = 2131165343;
	public static final int appchina_pay_pay_content = 2131165206;
	public static final int appchina_pay_pay_fee = 2131165209;
	public static final int appchina_pay_pay_name = 2131165207;
	public static final int appchina_pay_pay_not_enough = 2131165286;
	public static final int appchina_pay_pay_password = 2131165192;
	public static final int appchina_pay_pay_password_setting = 2131165202;
	public static final int appchina_pay_pay_password_succ = 2131165203;
	public static final int appchina_pay_pay_pay = 2131165210;
	public static final int appchina_pay_pay_phone_num = 2131165303;
	public static final int appchina_pay_pay_price = 2131165205;
	public static final int appchina_pay_pay_request_succ = 2131165302;
	public static final int appchina_pay_paying = 2131165213;
	public static final int appchina_pay_paying_confirm = 2131165214;
	public static final int appchina_pay_paypwd_tip = 2131165235;
	public static final int appchina_pay_paytip = 2131165336;
	public static final int appchina_pay_paytip2 = 2131165337;
	public static final int appchina_pay_paywap_title = 2131165222;
	public static final int appchina_pay_pleast_input_deno = 2131165227;
	public static final int appchina_pay_pleast_input_id = 2131165225;
	public static final int appchina_pay_pleast_input_pwd = 2131165226;
	public static final int appchina_pay_point = 2131165269;
	public static final int appchina_pay_pricing = 2131165212;
	public static final int appchina_pay_quering_charge_history = 2131165217;
	public static final int appchina_pay_quering_consume_history = 2131165218;
	/**
	 * This entry sits inside a run of values that starts at binding_account (2131165295) and
	 * climbs through the other bind_ names to 2131165298. The query names then take over:
	 * querying_payresult at 2131165299, this one at 2131165300 and query_system_error at
	 * 2131165301.
	 */
	public static final int appchina_pay_query_payresult_time_out = 2131165300;
	public static final int appchina_pay_query_system_error = 2131165301;
	public static final int appchina_pay_query_title = 2131165247;
	public static final int appchina_pay_querycharge = 2131165284;
	public static final int appchina_pay_queryconsume = 2131165285;
	public static final int appchina_pay_querying_payresult = 2131165299;
	public static final int appchina_pay_recharge_amount = 2131165273;
	public static final int appchina_pay_recharge_no_thistype = 2131165260;
	public static final int appchina_pay_register_succ = 2131165204;
	public static final int appchina_pay_remote_call_failed = 2131165342;
	public static final int appchina_pay_sellerHint = 2131165344;
	public static final int appchina_pay_send_sms_tip = 2131165363;
	public static final int appchina_pay_set_pwd_question = 2131165263;
	public static final int appchina_pay_shenzhoufu_charging = 2131165358;
	public static final int appchina_pay_shenzhoufu_paying = 2131165357;
	public static final int appchina_pay_show_password = 2131165262;
	public static final int appchina_pay_signTypeHint = 2131165351;
	public static final int appchina_pay_spinner_promt_default = 2131165259;
	public static final int appchina_pay_subjectHint = 2131165346;
	public static final int appchina_pay_submit = 2131165201;
	/**
	 * The seven numbered tenpay_err_ names take 2131165368 through 2131165374 in listing order,
	 * and tenpay_err_data follows at 2131165375. tenpay_init and tenpay_title sit just below at
	 * 2131165367 and 2131165366. The ten tenpay_ names therefore fill 2131165366 to 2131165375
	 * exactly.
	 */
	public static final int appchina_pay_tenpay_err_66200000 = 2131165368;
	public static final int appchina_pay_tenpay_err_66200001 = 2131165369;
	public static final int appchina_pay_tenpay_err_66200002 = 2131165370;
	public static final int appchina_pay_tenpay_err_66200004 = 2131165371;
	public static final int appchina_pay_tenpay_err_66210013 = 2131165372;
	public static final int appchina_pay_tenpay_err_66210020 = 2131165373;
	public static final int appchina_pay_tenpay_err_66210035 = 2131165374;
	public static final int appchina_pay_tenpay_err_data = 2131165375;
	public static final int appchina_pay_tenpay_init = 2131165367;
	public static final int appchina_pay_tenpay_title = 2131165366;
	public static final int appchina_pay_total_feeHint = 2131165348;
	/**
	 * user_check_time_out (2131165289) and user_checking (2131165287) are two apart. The value
	 * between them, 2131165288, belongs to yeepay_system_error near the end of the block.
	 */
	public static final int appchina_pay_user_check_time_out = 2131165289;
	public static final int appchina_pay_user_checking = 2131165287;
	public static final int appchina_pay_useractive_link = 2131165324;
	public static final int appchina_pay_usercharge = 2131165283;

	/**
	 * useractive_link, usercharge_link and usercharge_link2 hold 2131165324, 2131165325 and
	 * 2131165326 in that order. The run ends just below nduobi_account at 2131165327.
	 */
	public static final int appchina_pay_usercharge_link = 2131165325;
	public static final int appchina_pay_usercharge_link2 = 2131165326;
	public static final int appchina_pay_wait_query = 2131165234;
	public static final int appchina_pay_wcu_warn = 2131165271;
	public static final int appchina_pay_welcome_words = 2131165248;
	public static final int appchina_pay_yeepay_system_error = 2131165288;
	/**
	 * At 2131165376, yinlian_geting is the highest appchina_pay value. The next value up,
	 * 2131165377, is g_class_name, which sits between this block and the gc_billing range.
	 */
	public static final int appchina_pay_yinlian_geting = 2131165376;
	public static final int appchina_pay_your_month = 2131165237;
	public static final int appchina_pay_yuan = 2131165224;
	/**
	 * Last by spelling, zhangzhongfu_geting holds 2131165304, one below active_reg, the lowest
	 * value of the active_ run.
	 */
	public static final int appchina_pay_zhangzhongfu_geting = 2131165304;
	
	/**
	 * A single name outside the three prefixed blocks, placed in value between yinlian_geting
	 * (2131165376) and gc_billing_package_id (2131165378).
	 */
	public static final int g_class_name = 2131165377;

	/**
	 * Start of the gc_billing block, the only block listed in value order. Each name is exactly
	 * one above the name before it, from 2131165378 here to 2131165433 at
	 * gc_billing_dialog_cancel, 56 names in all. Any entry's value is therefore 2131165378 plus
	 * its zero-based position in the block. For example, gc_billing_title, fifth in the list, is
	 * 2131165378 + 4 = 2131165382.
	 */
	public static final int gc_billing_package_id = 2131165378;
	public static final int gc_billing_package_name = 2131165379;
	public static final int gc_billing_islow_version = 2131165380;
	public static final int gc_billing_is_no_sound = 2131165381;
	public static final int gc_billing_title = 2131165382;
	public static final int gc_billing_title_2 = 2131165383;
	public static final int gc_billing_sending = 2131165384;
	public static final int gc_billing_info_sms_1 = 2131165385;
	public static final int gc_billing_info_sms_2 = 2131165386;
	public static final int gc_billing_info_sms_3 = 2131165387;
	public static final int gc_billing_info_sms_4 = 2131165388;
	/**
	 * The suffixes skip from 4 to 6, but the values do not: info_sms_4 is 2131165388 and
	 * info_sms_6 is 2131165389. A suffix cannot be used to work out a value.
	 */
	public static final int gc_billing_info_sms_6 = 2131165389;
	public static final int gc_billing_info_sms_7 = 2131165390;
	public static final int gc_billing_info_sms_8 = 2131165391;
	public static final int gc_billing_info_sms_9 = 2131165392;
	/**
	 * After info_sms_9 at 2131165392, the run continues with a letter suffix here at 2131165393,
	 * keeping the step of one.
	 */
	public static final int gc_billing_info_sms_a = 2131165393;
	public static final int gc_billing_error_network = 2131165394;
	public static final int gc_billing_ok = 2131165395;
	public static final int gc_billing_ok_history = 2131165396;
	public static final int gc_billing_fail = 2131165397;
	public static final int gc_billing_require = 2131165398;
	public static final int gc_billing_no_simcard = 2131165399;
	public static final int gc_billing_simcard_unavailable = 2131165400;
	public static final int gc_billing_check_network = 2131165401;
	public static final int gc_billing_network_airplane = 2131165402;
	public static final int gc_billing_network_multi = 2131165403;
	public static final int gc_billing_cmgc_game_tag = 2131165404;
	public static final int gc_billing_dialog_charging = 2131165405;
	public static final int gc_billing_invalid_china_mobile_card = 2131165406;
	public static final int gc_billing_fail_phone = 2131165407;
	public static final int gc_billing_fail_vericode = 2131165408;
	public static final int gc_billing_no_charge = 2131165409;
	public static final int gc_billing_no_vericode = 2131165410;
	public static final int gc_billing_no_phone_number = 2131165411;
	/**
	 * info_title and info_title_2 (2131165412 and 2131165413) share the _2 pattern with
	 * gc_billing_title and gc_billing_title_2 (2131165382 and 2131165383). Their values are
	 * otherwise unrelated.
	 */
	public static final int gc_billing_info_title = 2131165412;
	public static final int gc_billing_info_title_2 = 2131165413;
	public static final int gc_billing_net_info = 2131165414;
	public static final int gc_billing_net_verifycode = 2131165415;
	public static final int gc_billing_net_verifycode_1 = 2131165416;
	public static final int gc_billing_net_verifycode_2 = 2131165417;
	public static final int gc_billing_net_phone = 2131165418;
	public static final int gc_billing_net_phone_2 = 2131165419;
	public static final int gc_billing_more_time_error = 2131165420;
	public static final int gc_billing_net_contacts = 2131165421;
	public static final int gc_billing_net_contacts_error = 2131165422;
	/**
	 * The final eleven names, from dialog_sure_space to dialog_cancel, close the block at
	 * 2131165423 to 2131165433. The next value, 2131165434, is app_name, which is declared at the
	 * top of the class.
	 */
	public static final int gc_billing_dialog_sure_space = 2131165423;
	public static final int gc_billing_dialog_clear_space = 2131165424;
	public static final int gc_billing_dialog_continue = 2131165425;
	public static final int gc_billing_dialog_exit = 2131165426;
	public static final int gc_billing_dialog_information = 2131165427;
	public static final int gc_billing_dialog_sure = 2131165428;
	public static final int gc_billing_dialog_clear = 2131165429;
	public static final int gc_billing_dialog_reject = 2131165430;
	public static final int gc_billing_dialog_positive = 2131165431;
	public static final int gc_billing_dialog_neutral = 2131165432;
	public static final int gc_billing_dialog_cancel = 2131165433;
	
	/**
	 * Start of the upomp_bypay block. It is declared with final static rather than static final, a
	 * modifier order Java treats the same way. Its 247 names use each value from 2131165435 to
	 * 2131165681 exactly once. Most of them appear in ascending order with a step of one, so a
	 * value can usually be found from its neighbours.
	 */
	public final static int upomp_bypay_sessionhint = 2131165435;
	public final static int upomp_bypay_error = 2131165436;
	public final static int upomp_bypay_linkerror = 2131165437;
	public final static int upomp_bypay_fileerror = 2131165438;
	public final static int upomp_bypay_please = 2131165439;
	public final static int upomp_bypay_sendMac = 2131165440;
	public final static int upomp_bypay_get = 2131165441;
	public final static int upomp_bypay_debitcard = 2131165442;
	public final static int upomp_bypay_creditcard = 2131165443;
	public final static int upomp_bypay_sixtotwenty = 2131165444;
	public final static int upomp_bypay_sixtotwelve = 2131165445;
	public final static int upomp_bypay_twotosixteen = 2131165446;
	/**
	 * firstmobilenum, secondmobilenum and thirdmobilenum are consecutive at 2131165447 to
	 * 2131165449. The first/second pattern recurs just below for the short message security code,
	 * card id and card password names, and each pair is exactly one apart.
	 */
	public final static int upomp_bypay_firstmobilenum = 2131165447;
	public final static int upomp_bypay_secondmobilenum = 2131165448;
	public final static int upomp_bypay_thirdmobilenum = 2131165449;
	public final static int upomp_bypay_loading = 2131165450;
	public final static int upomp_bypay_register = 2131165451;
	public final static int upomp_bypay_username = 2131165452;
	public final static int upomp_bypay_firstshortmessagesecuritycode = 2131165453;
	public final static int upomp_bypay_secondshortmessagesecuritycode = 2131165454;
	public final static int upomp_bypay_selectcard = 2131165455;
	public final static int upomp_bypay_firstcardid = 2131165456;
	public final static int upomp_bypay_secondcardid = 2131165457;
	public final static int upomp_bypay_firstcardpsw = 2131165458;
	public final static int upomp_bypay_secondcardpsw = 2131165459;
	public final static int upomp_bypay_welcome = 2131165460;
	public final static int upomp_bypay_hint = 2131165461;
	public final static int upomp_bypay_editpass = 2131165462;
	public final static int upomp_bypay_editinfo = 2131165463;
	public final static int upomp_bypay_addcard = 2131165464;
	public final static int upomp_bypay_selectdate = 2131165465;
	public final static int upomp_bypay_date = 2131165466;
	public final static int upomp_bypay_securityissue = 2131165467;
	public final static int upomp_bypay_securityquestionanswer = 2131165468;
	public final static int upomp_bypay_checkcode = 2131165469;
	public final static int upomp_bypay_payamount = 2131165470;
	public final static int upomp_bypay_backnum = 2131165471;
	public final static int upomp_bypay_affirm = 2131165472;
	public final static int upomp_bypay_return = 2131165473;
	public final static int upomp_bypay_failcause = 2131165474;
	public final static int upomp_bypay_cardmanage = 2131165475;
	public final static int upomp_bypay_gantan = 2131165476;
	public final static int upomp_bypay_next = 2131165477;
	public final static int upomp_bypay_cancel = 2131165478;
	public final static int upomp_bypay_getpass = 2131165479;
	public final static int upomp_bypay_cardtype = 2131165480;
	public final static int upomp_bypay_returnlist = 2131165481;
	public final static int upomp_bypay_cardunknown = 2131165482;
	public final static int upomp_bypay_removecard = 2131165483;
	public final static int upomp_bypay_affirmremovecard = 2131165484;
	public final static int upomp_bypay_changedefultcard = 2131165485;
	public final static int upomp_bypay_affirmchangedefultcard = 2131165486;
	public final static int upomp_bypay_prompt = 2131165487;
	public final static int upomp_bypay_selectsucceed = 2131165488;
	public final static int upomp_bypay_selectfail = 2131165489;
	public final static int upomp_bypay_updatelist = 2131165490;
	public final static int upomp_bypay_balance = 2131165491;
	public final static int upomp_bypay_changepswsucceed = 2131165492;
	public final static int upomp_bypay_newpsw = 2131165493;
	public final static int upomp_bypay_enternewpsw = 2131165494;
	public final static int upomp_bypay_logined = 2131165495;
	public final static int upomp_bypay_payfail = 2131165496;
	public final static int upomp_bypay_yuan = 2131165497;
	/**
	 * From here on, the names carry a further segment after upomp_bypay_, such as
	 * accountmainactivity, addcard or cardinfo, while the values keep climbing by one from
	 * 2131165498.
	 */
	public final static int upomp_bypay_accountmainactivity_header = 2131165498;
	public final static int upomp_bypay_accountmain_myinfo = 2131165499;
	public final static int upomp_bypay_accountmain_username = 2131165500;
	public final static int upomp_bypay_accountmain_email = 2131165501;
	public final static int upomp_bypay_addcard_binduser = 2131165502;
	public final static int upomp_bypay_addcard_cvn2 = 2131165503;
	public final static int upomp_bypay_addcard_selectdefultcard = 2131165504;
	public final static int upomp_bypay_balanceresult_balance = 2131165505;
	public final static int upomp_bypay_balanceresult_balancesucceed = 2131165506;
	public final static int upomp_bypay_balanceresult_balancefail = 2131165507;
	public final static int upomp_bypay_balanceresult_balancenumber = 2131165508;
	public final static int upomp_bypay_balanceresult_yuan = 2131165509;
	public final static int upomp_bypay_bankrestlt_succeed = 2131165510;
	public final static int upomp_bypay_bankrestlt_fail = 2131165511;
	public final static int upomp_bypay_bankrestlt_cardid = 2131165512;
	public final static int upomp_bypay_bankrestlt_continuebank = 2131165513;
	public final static int upomp_bypay_cardinfo_hint1 = 2131165514;
	public final static int upomp_bypay_cardinfo_hint2 = 2131165515;
	public final static int upomp_bypay_cardinfo_removecardsucceed = 2131165516;
	public final static int upomp_bypay_cardinfo = 2131165517;
	public final static int upomp_bypay_cardinfo_issuercard = 2131165518;
	public final static int upomp_bypay_cardinfo_cardid = 2131165519;
	public final static int upomp_bypay_cardmainactivity_firstlogin = 2131165520;
	public final static int upomp_bypay_cardmainactivity_defultcard = 2131165521;
	public final static int upomp_bypay_cardmainactivity_cancelbanksucced = 2131165522;
	public final static int upomp_bypay_cardmainactivity_issuedcard = 2131165523;
	public final static int upomp_bypay_cardmainactivity_cardtype = 2131165524;
	public final static int upomp_bypay_cardmainactivity_cardid = 2131165525;
	public final static int upomp_bypay_cardmainactivity_close = 2131165526;
	public final static int upomp_bypay_cardmain_relevancecard = 2131165527;
	public final static int upomp_bypay_cardmain_norelevancecard = 2131165528;
	public final static int upomp_bypay_cardmain_hint1 = 2131165529;
	public final static int upomp_bypay_cardmain_hint2 = 2131165530;
	public final static int upomp_bypay_editinfoactivity_nochange = 2131165531;
	public final static int upomp_bypay_editinfoactivity_inputtelnum = 2131165532;
	public final static int upomp_bypay_editinfoactivity_inputtelnum1 = 2131165533;
	public final static int upomp_bypay_editinfoactivity_changetelfail = 2131165534;
	public final static int upomp_bypay_editinfoactivity_changetelsucceed = 2131165535;
	public final static int upomp_bypay_editinfo_registertel = 2131165536;
	public final static int upomp_bypay_editinfo_oldtel = 2131165537;
	public final static int upomp_bypay_editinfo_oldtelhint = 2131165538;
	public final static int upomp_bypay_editinfo_newtel = 2131165539;
	public final static int upomp_bypay_editinfo_newtelhint = 2131165540;
	public final static int upomp_bypay_editinfo_hint = 2131165541;
	public final static int upomp_bypay_editpassactivity_inputoldpsw = 2131165542;
	public final static int upomp_bypay_editpassactivity_oldpswfail = 2131165543;
	public final static int upomp_bypay_editpass_oldpsw = 2131165544;
	public final static int upomp_bypay_editpass_oldpswhint = 2131165545;
	/**
	 * This entry is out of sequence. It holds 2131165676, while the entries on either side are
	 * 2131165545 and 2131165546. Counting values from the start of the block only stays right if
	 * this entry is left out of the count.
	 */
	public final static int upomp_bypay_editpassactivity_inputoldpsw_hint = 2131165676;
	/**
	 * The ascending run resumes here at 2131165546, one above editpass_oldpswhint, as if the entry
	 * just above were not there.
	 */
	public final static int upomp_bypay_getpassactivity_updatepsw = 2131165546;
	public final static int upomp_bypay_loginactivity_userlogin = 2131165547;
	public final static int upomp_bypay_loginactivity_loginsucceed = 2131165548;
	public final static int upomp_bypay_loginactivity_loginfail = 2131165549;
	public final static int upomp_bypay_login_username = 2131165550;
	public final static int upomp_bypay_login_psw = 2131165551;
	public final static int upomp_bypay_login_webvalidcode = 2131165552;
	public final static int upomp_bypay_login_hint = 2131165553;
	public final static int upomp_bypay_pay_it_previewdifferent = 2131165554;
	public final static int upomp_bypay_pay_it_approvepay = 2131165555;
	public final static int upomp_bypay_pay_it_expresspay = 2131165556;
	public final static int upomp_bypay_pay_it_valuecardpay = 2131165557;
	public final static int upomp_bypay_pay_it_preventfish = 2131165558;
	public final static int upomp_bypay_pay_it_bankmobilenum = 2131165559;
	public final static int upomp_bypay_pay_it_securitycode = 2131165560;
	public final static int upomp_bypay_pay_it_pleaseaddcard = 2131165561;
	public final static int upomp_bypay_pay_it_paycardnum = 2131165562;
	public final static int upomp_bypay_pay_it_other = 2131165563;
	public final static int upomp_bypay_pay_it_valueacrdtype = 2131165564;
	public final static int upomp_bypay_pay_it_choosevalueacrdtype = 2131165565;
	public final static int upomp_bypay_pay_it_valueacrdnum = 2131165566;
	public final static int upomp_bypay_pay_it_valueacrdcode = 2131165567;
	public final static int upomp_bypay_pay_it_secondcheckcode = 2131165568;
	public final static int upomp_bypay_pay_it_cvn2 = 2131165569;
	public final static int upomp_bypay_pay_it_cardid = 2131165570;
	public final static int upomp_bypay_pay_it_cardpsw = 2131165571;
	public final static int upomp_bypay_pay_it_inputtel = 2131165572;
	public final static int upomp_bypay_pay_it_getmac = 2131165573;
	public final static int upomp_bypay_pay_it_macfail = 2131165574;
	public final static int upomp_bypay_pay_it_getlistfail = 2131165575;
	public final static int upomp_bypay_pay_it_selectcard = 2131165576;
	public final static int upomp_bypay_pay_it_defultcard = 2131165577;
	public final static int upomp_bypay_pay_it_changecard = 2131165578;
	public final static int upomp_bypay_pay_it_yesornopay = 2131165579;
	public final static int upomp_bypay_pay_it_selectmm = 2131165580;
	public final static int upomp_bypay_pay_it_selectyy = 2131165581;
	public final static int upomp_bypay_pay_it_hint_normal = 2131165582;
	public final static int upomp_bypay_pay_it_hint_auth = 2131165583;
	public final static int upomp_bypay_pay_it_hint_valuecard = 2131165584;
	public final static int upomp_bypay_pay_main_tradeverify = 2131165585;
	public final static int upomp_bypay_pay_main_merchantname = 2131165586;
	public final static int upomp_bypay_pay_main_secondindentnum = 2131165587;
	public final static int upomp_bypay_pay_main_secondpayamount = 2131165588;
	public final static int upomp_bypay_pay_main_secondexchangetime = 2131165589;
	public final static int upomp_bypay_pay_main_moneytype = 2131165590;
	public final static int upomp_bypay_pay_main_tradetype = 2131165591;
	public final static int upomp_bypay_pay_main_immediatelypay = 2131165592;
	public final static int upomp_bypay_pay_main_cancelpay = 2131165593;
	public final static int upomp_bypay_pay_main_checkinfocarefully = 2131165594;
	public final static int upomp_bypay_pay_result_traderesult = 2131165595;
	public final static int upomp_bypay_pay_result_indentnum = 2131165596;
	public final static int upomp_bypay_pay_result_exchangetime = 2131165597;
	public final static int upomp_bypay_pay_result_traderesult_maohao = 2131165598;
	public final static int upomp_bypay_pay_result_paysucceed = 2131165599;
	public final static int upomp_bypay_pay_result_tradeturnover = 2131165600;
	public final static int upomp_bypay_pay_result_returnmerchant = 2131165601;
	public final static int upomp_bypay_pay_result_failinfo = 2131165602;
	public final static int upomp_bypay_registeractivity_register = 2131165603;
	public final static int upomp_bypay_register_password = 2131165604;
	public final static int upomp_bypay_register_makesurepassword = 2131165605;
	public final static int upomp_bypay_register_email = 2131165606;
	public final static int upomp_bypay_register_emailhint = 2131165607;
	public final static int upomp_bypay_register_setsecuritypromptquestion = 2131165608;
	public final static int upomp_bypay_register_customquestion = 2131165609;
	public final static int upomp_bypay_register_iagreewithuserdeal = 2131165610;
	public final static int upomp_bypay_registeractivity_yes = 2131165611;
	public final static int upomp_bypay_registeractivity_succeed = 2131165612;
	public final static int upomp_bypay_registeractivity_usernamerepeat = 2131165613;
	public final static int upomp_bypay_splash_loading = 2131165614;
	public final static int upomp_bypay_splash_version = 2131165615;
	public final static int upomp_bypay_splash_info = 2131165616;
	public final static int upomp_bypay_carddialog_select = 2131165617;
	public final static int upomp_bypay_carddialog_seecardinfo = 2131165618;
	public final static int upomp_bypay_keyboard_clear = 2131165619;
	public final static int upomp_bypay_keyboard_number = 2131165620;
	public final static int upomp_bypay_keyboard_letter = 2131165621;
	public final static int upomp_bypay_keyboard_symbol = 2131165622;
	public final static int upomp_bypay_loading1dialog_loading = 2131165623;
	public final static int upomp_bypay_splashactivity_initfail = 2131165624;
	public final static int upomp_bypay_splashactivity_quit = 2131165625;
	public final static int upomp_bypay_splashactivity_rmb = 2131165626;
	public final static int upomp_bypay_splashactivity_pay = 2131165627;
	public final static int upomp_bypay_splashactivity_custom = 2131165628;
	/**
	 * Most utils_ names come in pairs: a name, then its fail variant one higher, such as
	 * inputusername at 2131165629 and inputusernamefail at 2131165630. The pairing is not strict.
	 * inputpsw and inputpswinfo sit side by side, and inputpswfail comes later at 2131165639.
	 */
	public final static int upomp_bypay_utils_inputusername = 2131165629;
	public final static int upomp_bypay_utils_inputusernamefail = 2131165630;
	public final static int upomp_bypay_utils_inputpsw = 2131165631;
	public final static int upomp_bypay_utils_inputpswinfo = 2131165632;
	public final static int upomp_bypay_utils_enterquit = 2131165633;
	public final static int upomp_bypay_utils_inputloginusername = 2131165634;
	public final static int upomp_bypay_utils_inputloginusernamefail = 2131165635;
	public final static int upomp_bypay_utils_inputusernameinfo = 2131165636;
	public final static int upomp_bypay_utils_inputloginpsw = 2131165637;
	public final static int upomp_bypay_utils_inputloginpswinfo = 2131165638;
	public final static int upomp_bypay_utils_inputpswfail = 2131165639;
	public final static int upomp_bypay_utils_inputenterpsw = 2131165640;
	public final static int upomp_bypay_utils_twopswfail = 2131165641;
	public final static int upomp_bypay_utils_twonewpswfail = 2131165642;
	public final static int upomp_bypay_utils_inputnewpsw = 2131165643;
	public final static int upomp_bypay_utils_inputnewpswfail = 2131165644;
	public final static int upomp_bypay_utils_inputenternewpsw = 2131165645;
	public final static int upomp_bypay_utils_inputtel = 2131165646;
	public final static int upomp_bypay_utils_inputtelfail = 2131165647;
	public final static int upomp_bypay_utils_inputnewtel = 2131165648;
	public final static int upomp_bypay_utils_inputnewtelfail = 2131165649;
	public final static int upomp_bypay_utils_inputmac = 2131165650;
	public final static int upomp_bypay_utils_inputmacfail = 2131165651;
	public final static int upomp_bypay_utils_inputwebvalidcode = 2131165652;
	public final static int upomp_bypay_utils_inputwebvalidcodefail = 2131165653;
	public final static int upomp_bypay_utils_inputemail = 2131165654;
	public final static int upomp_bypay_utils_inputemailfail = 2131165655;
	public final static int upomp_bypay_utils_welcome = 2131165656;
	public final static int upomp_bypay_utils_welcomefail = 2131165657;
	public final static int upomp_bypay_utils_question = 2131165658;
	public final static int upomp_bypay_utils_questionfail = 2131165659;
	public final static int upomp_bypay_utils_myquestion = 2131165660;
	public final static int upomp_bypay_utils_myquestionfail = 2131165661;
	public final static int upomp_bypay_utils_questionresult = 2131165662;
	public final static int upomp_bypay_utils_questionresultfail = 2131165663;
	public final static int upomp_bypay_utils_cardid = 2131165664;
	public final static int upomp_bypay_utils_cardidfail = 2131165665;
	public final static int upomp_bypay_utils_cardpsw = 2131165666;
	public final static int upomp_bypay_utils_cardpswfail = 2131165667;
	public final static int upomp_bypay_utils_valuecardid = 2131165668;
	public final static int upomp_bypay_utils_valuecardidfail = 2131165669;
	public final static int upomp_bypay_utils_valuecardpsw = 2131165670;
	public final static int upomp_bypay_utils_valuecardpswfail = 2131165671;
	public final static int upomp_bypay_utils_cvn2 = 2131165672;
	public final static int upomp_bypay_utils_cvn2fail = 2131165673;
	/**
	 * cardpsw_hint and cvn2_hint (2131165674 and 2131165675) begin the _hint names at the tail of
	 * the block. The value after them, 2131165676, already belongs to
	 * editpassactivity_inputoldpsw_hint much earlier in the class.
	 */
	public final static int upomp_bypay_utils_cardpsw_hint = 2131165674;
	public final static int upomp_bypay_utils_cvn2_hint = 2131165675;
	/**
	 * This name and the two after it take 2131165677, 2131165678 and 2131165679 in order,
	 * continuing past the value held elsewhere.
	 */
	public final static int upomp_bypay_utils_inputnewpsw_hint = 2131165677;
	public final static int upomp_bypay_utils_inputenternewpsw_hint = 2131165678;
	public final static int upomp_bypay_utils_inputpsw_hint = 2131165679;
	/**
	 * The last two declarations are swapped in value: this one holds 2131165681, the highest value
	 * in the class, and the one below holds 2131165680.
	 */
	public final static int upomp_bypay_utils_inputenterpsw_hint = 2131165681;
	/**
	 * This is the last declaration but not the largest value. With it, every number from
	 * 2131165435 to 2131165681 has exactly one upomp_bypay name.
	 */
	public final static int upomp_bypay_utils_valuecardpsw_hint = 2131165680;
}
