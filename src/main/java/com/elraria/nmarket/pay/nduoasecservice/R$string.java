/*
 * Assigns an integer id to each of a set of string names, as public static final int fields on a
 * final class that declares no methods or constructors. Each field is a compile-time constant, so
 * javac copies its number into every class that reads it: a class compiled against
 * appchina_pay_btn_sure carries 2131099652 itself and keeps that number until it is recompiled.
 * Values are not declared in numeric order, so a field's place in the file carries no meaning and
 * its name alone picks the id. Names with the appchina_pay_ prefix hold values up to 2131099840,
 * and upomp_bypay_ names start at 2131099842.
 */
package com.elraria.nmarket.pay.nduoasecservice;

/**
 * Only static fields are declared, so an instance would carry no data. Being final, the class
 * cannot be subclassed. With no declared constructor the compiler supplies a public no-argument
 * one, so the class can still be instantiated, though nothing here uses an instance.
 */
public final class R$string {
    /**
     * The first field holds 2131099841, which is neither the smallest nor the largest value here.
     * The smallest, 2131099648, belongs to appchina_pay_label_cardType further down, and the
     * largest, 2131100088, to upomp_bypay_utils_inputenterpsw_hint near the end. A new entry
     * therefore cannot be given the next free number just by reading the field above it.
     */
    public static final int app_name= 2131099841;
    
      /**
       * These three hold 2131099689, 2131099690 and 2131099691, rising by one in declaration
       * order. The block from appchina_pay_yuan onward falls instead: 2131099688, 2131099687,
       * 2131099686, then 2131099684 and 2131099685 in rising order, and from there one per field
       * down to 2131099679. Edits should keep each name paired with its own number rather than
       * renumber rows to match their position.
       */
      public static final int appchina_pay_pleast_input_id=2131099689;
	
	  public static final int appchina_pay_pleast_input_pwd=2131099690;
	
	  public static final int appchina_pay_pleast_input_deno=2131099691;
	
	   /**
	    * appchina_pay_yuan (2131099688) and upomp_bypay_yuan (2131099904) are separate constants
	    * with separate values. Code that refers to one in place of the other gets a different id,
	    * not the same id under another name.
	    */
	   public static final int appchina_pay_yuan=2131099688;
		
	   public static final int appchina_pay_msgpay_title=2131099687;
	  
	  public static final int appchina_pay_paywap_title=2131099686;
	  
	  public static final int appchina_pay_huafeika=2131099684;
	  
	  public static final int appchina_pay_gameka=2131099685;
	  
	  public static final int appchina_pay_input_password=2131099683;
	  
	  public static final int appchina_pay_quering_consume_history=2131099682;
	  
	  public static final int appchina_pay_quering_charge_history=2131099681;
	  
	  public static final int appchina_pay_no_consume_history=2131099680;
	  
	  public static final int appchina_pay_no_charge_history=2131099679;
	  
	/**
	 * appchina_pay_btn_now is 2131099653 and appchina_pay_btn_sure is 2131099652, one apart but in
	 * falling order. The other button fields are spread out: btn_cancel is 2131099655, btn_back is
	 * 2131099654, and btn_close is far off at 2131099797. Java field names are case-sensitive, so
	 * appchina_pay_btn_cancel here, appchina_pay_Cancel (2131099819) and upomp_bypay_cancel
	 * (2131099885) are three distinct constants.
	 */
	public static final int appchina_pay_btn_now = 2131099653;

	public static final int appchina_pay_btn_sure = 2131099652;

	/**
	 * From appchina_pay_paying_confirm at 2131099678 the values fall by one per field down to
	 * appchina_pay_submit at 2131099665, with one exception. appchina_pay_pay_name takes
	 * 2131099671 and the next field, appchina_pay_cp_name, takes 2131099672, so those two rise
	 * where the run around them falls.
	 */
	public static final int appchina_pay_paying_confirm =2131099678;
	
	public static final int appchina_pay_paying =2131099677;
	
	public static final int appchina_pay_pricing=2131099676;
	
	public static final int appchina_pay_btn_pay=2131099675;
	
	public static final int appchina_pay_pay_pay=2131099674;
	
	public static final int appchina_pay_pay_fee=2131099673;
	
	public static final int appchina_pay_pay_name=2131099671;
	
	public static final int appchina_pay_cp_name=2131099672;
	
	public static final int appchina_pay_pay_content=2131099670;
	
	public static final int appchina_pay_pay_price=2131099669;
	
	public static final int appchina_pay_register_succ=2131099668;
	
	public static final int appchina_pay_pay_password_succ=2131099667;
	
	public static final int appchina_pay_pay_password_setting=2131099666;
	
	public static final int appchina_pay_submit=2131099665;

	public static final int appchina_pay_btn_cancel=2131099655;
	
	public static final int appchina_pay_btn_back=2131099654;
	
	public static final int appchina_pay_btn_close=2131099797;

	
	/**
	 * appchina_pay_input_price is 2131099664, one below appchina_pay_submit's 2131099665. The
	 * three card error fields after it take 2131099661, 2131099662 and 2131099663 in rising order,
	 * so the direction changes within a few lines.
	 */
	public static final int appchina_pay_input_price=2131099664;
	
	public static final int appchina_pay_error_cardpassword = 2131099661;

	public static final int appchina_pay_error_cardno = 2131099662;

	public static final int appchina_pay_error_pwd_to_cardno = 2131099663;

	
	/**
	 * The four numbered password error fields take 2131099657 to 2131099660, with the suffix 1 to
	 * 4 following the values in order: error_password1 is 2131099657 and error_password4 is
	 * 2131099660. appchina_pay_pay_password below them holds 2131099656, one under the first.
	 */
	public static final int appchina_pay_error_password1=2131099657;

	public static final int appchina_pay_error_password2=2131099658;

	public static final int appchina_pay_error_password3 = 2131099659;

	public static final int appchina_pay_error_password4=2131099660;

	public static final int appchina_pay_pay_password = 2131099656;
	

	/**
	 * These four label fields hold 2131099648 through 2131099651, the lowest values in the class;
	 * every other field here is larger. An int below 2131099648 therefore equals no field of this
	 * class.
	 */
	public static final int appchina_pay_label_cardType=2131099648;
	
	public static final int appchina_pay_label_cardNum = 2131099649;

	public static final int appchina_pay_label_cardSeq = 2131099650;

	public static final int appchina_pay_label_cardPass = 2131099651;

	/**
	 * appchina_pay_spinner_promt_default (2131099723) and appchina_pay_recharge_no_thistype
	 * (2131099724) rise by one, while the detail fields below fall from 2131099722 to 2131099716.
	 * appchina_pay_detail_extransid, declared last of them, holds 2131099721, so in value it sits
	 * between detail_time (2131099722) and detail_transid (2131099720) but not in source.
	 */
	public static final int appchina_pay_spinner_promt_default = 2131099723;

	public static final int appchina_pay_recharge_no_thistype = 2131099724;

	public static final int appchina_pay_detail_time=2131099722;
	
	public static final int appchina_pay_detail_transid=2131099720;
	
	public static final int appchina_pay_detail_paytype=2131099719;
	
	public static final int appchina_pay_detail_cpname=2131099718;
	
	public static final int appchina_pay_detail_price=2131099717;
	
	public static final int appchina_pay_detail_waresname=2131099716;
	
	public static final int appchina_pay_detail_extransid=2131099721;
	
	/**
	 * The run from appchina_pay_client_title to appchina_pay_wait_query falls one per field,
	 * 2131099715 down to 2131099698, with no gap. A field inserted inside this run needs a number
	 * outside that range, or it would equal a neighbour and code comparing ids could not tell the
	 * two names apart.
	 */
	public static final int appchina_pay_client_title=2131099715;
	
	public static final int appchina_pay_important_update=2131099714;
	
	public static final int appchina_pay_client_update=2131099713;
	
	public static final int appchina_pay_welcome_words=2131099712;
	
	public static final int appchina_pay_query_title=2131099711;
	
	public static final int appchina_pay_no_tip=2131099710;
	
	public static final int appchina_pay_ErrDesc=2131099709;

	public static final int appchina_pay_Status=2131099708;

	public static final int appchina_pay_ChargeTime=2131099707;

	public static final int appchina_pay_PAmount=2131099706;

	public static final int appchina_pay_Balance=2131099705;

	public static final int appchina_pay_CardNo=2131099704;

	public static final int appchina_pay_CardType=2131099703;

	public static final int appchina_pay_ReqSource=2131099702;

	public static final int appchina_pay_your_month=2131099701;

	public static final int appchina_pay_insert_sim=2131099700;

	public static final int appchina_pay_paypwd_tip=2131099699;

	public static final int appchina_pay_wait_query=2131099698;
	
	/**
	 * appchina_pay_networking is 2131099693 and appchina_pay_input_correct_deno is 2131099692,
	 * just above the input_id block's 2131099689 to 2131099691. The four fields after them jump
	 * back up to 2131099697 and fall to 2131099694, so 2131099692 through 2131099697 are all taken
	 * by these six.
	 */
	public static final int appchina_pay_networking=2131099693;
	
	public static final int appchina_pay_input_correct_deno=2131099692;
	
	public static final int appchina_pay_network_unconnent=2131099697;
	
	public static final int appchina_pay_card_charge_succ=2131099696;
	
	public static final int appchina_pay_card_charge_no_status=2131099695;
	
	public static final int appchina_pay_card_charging=2131099694;
	
	/**
	 * The query and bind fields first take 2131099764 and 2131099765, then 2131099760 to
	 * 2131099763, then 2131099759. From appchina_pay_binding_account onward the values fall one
	 * per field through the question-list and user-check fields to appchina_pay_usercharge at
	 * 2131099747.
	 */
	public static final int appchina_pay_query_payresult_time_out=2131099764;
	
	public static final int appchina_pay_query_system_error=2131099765;
	
	public static final int appchina_pay_bind_account_time_out=2131099760;

	public static final int appchina_pay_bind_system_error=2131099761;
	
	public static final int appchina_pay_bind_account_tip=2131099762;
	
	public static final int appchina_pay_querying_payresult=2131099763;
	
	public static final int appchina_pay_binding_account=2131099759;
	
	public static final int appchina_pay_download_fail=2131099758;
	
	public static final int appchina_pay_no_question_list=2131099757;
	
	public static final int appchina_pay_no_pwdprt_tips=2131099756;
	
	public static final int appchina_pay_no_paypwd_tips=2131099755;
	
	public static final int appchina_pay_getting_questtionlist=2131099754;

	
	public static final int appchina_pay_user_check_time_out=2131099753;
	
	public static final int appchina_pay_yeepay_system_error=2131099752;
	
	public static final int appchina_pay_user_checking=2131099751;
	
	public static final int appchina_pay_pay_not_enough=2131099750;
	
	public static final int appchina_pay_queryconsume=2131099749;
	
	public static final int appchina_pay_querycharge=2131099748;
	
	public static final int appchina_pay_usercharge=2131099747;
	
	/**
	 * Source order and value order part again here. creditcard_warn is 2131099744, go_wap_warn
	 * 2131099743 and now_getting_wap_chr_url 2131099742. Then card_input_error (2131099746) and
	 * card_charge_fail (2131099745) fill the gap just below appchina_pay_usercharge's 2131099747.
	 */
	public static final int appchina_pay_creditcard_warn=2131099744;
	
	public static final int appchina_pay_go_wap_warn=2131099743;
	
	public static final int appchina_pay_now_getting_wap_chr_url=2131099742;
	
	public static final int appchina_pay_card_input_error=2131099746;
	
	public static final int appchina_pay_card_charge_fail=2131099745;

	/**
	 * The four amount error fields hold 2131099740, 2131099741, 2131099739 and 2131099738. The big
	 * and format errors are one apart in rising order, while the small and null errors continue
	 * downward. appchina_pay_recharge_amount at 2131099737 carries that fall on.
	 */
	public static final int appchina_pay_input_amount_big_error=2131099740;
	
	public static final int appchina_pay_input_amount_format_error=2131099741;
	
	public static final int appchina_pay_input_amount_small_error=2131099739;
	
	public static final int appchina_pay_input_amount_null_error=2131099738;
	
	public static final int appchina_pay_recharge_amount=2131099737;
	
	public static final int appchina_pay_bank_name=2131099736;
	
	/**
	 * appchina_pay_money_unit (2131099734) and appchina_pay_point (2131099733) come before
	 * appchina_pay_wcu_warn, which holds 2131099735, the value just above them. From
	 * appchina_pay_confirm_update at 2131099732 the values then fall one per field to
	 * appchina_pay_check_user_loginpwd at 2131099725.
	 */
	public static final int appchina_pay_money_unit=2131099734;
	
	public static final int appchina_pay_point=2131099733;
	
	public static final int appchina_pay_wcu_warn=2131099735;
	
	public static final int appchina_pay_confirm_update=2131099732;
	
	public static final int appchina_pay_is_overdue=2131099731;
	
	public static final int appchina_pay_ans_pwdq_errinfo=2131099730;
	
	public static final int appchina_pay_ans_pwdq_hint=2131099729;
	
	public static final int appchina_pay_ans_pwdq_tip=2131099728;
	
	public static final int appchina_pay_set_pwd_question=2131099727;
	
	public static final int appchina_pay_show_password=2131099726; 
	
	public static final int appchina_pay_check_user_loginpwd=2131099725;
	
	/**
	 * This group starts high again at 2131099804 for appchina_pay_chargetotal. paytip2
	 * (2131099801) and card_tip (2131099802) run against source order. appchina_pay_btn_close's
	 * 2131099797, declared much earlier, fills the slot between no_help_info (2131099798) and
	 * no_activity_info (2131099796).
	 */
	public static final int appchina_pay_chargetotal=2131099804;

	public static final int appchina_pay_chargetip=2131099803;

	public static final int appchina_pay_paytip2=2131099801;

	public static final int appchina_pay_card_tip=2131099802;

	public static final int appchina_pay_paytip=2131099800;

	public static final int appchina_pay_nduobi_paytip=2131099799;

	public static final int appchina_pay_no_help_info=2131099798;

	public static final int appchina_pay_no_activity_info=2131099796;
	
	/**
	 * nduobi_warn, is_exit and nduobi_account fall from 2131099793 to 2131099791, then
	 * no_charge_type and had_no_sd_card jump back to 2131099795 and 2131099794. From
	 * usercharge_link2 at 2131099790 the values fall one per field through every active_ field
	 * down to appchina_pay_pay_request_succ at 2131099766.
	 */
	public static final int appchina_pay_nduobi_warn=2131099793;
	
	public static final int appchina_pay_is_exit=2131099792;
	
	public static final int appchina_pay_nduobi_account=2131099791;
	
	public static final int appchina_pay_no_charge_type=2131099795;
	
	public static final int appchina_pay_had_no_sd_card=2131099794;
	
	public static final int appchina_pay_usercharge_link2=2131099790;
	
	public static final int appchina_pay_usercharge_link=2131099789;
	
	public static final int appchina_pay_useractive_link=2131099788;
	
	public static final int appchina_pay_getting_chr_trans_id=2131099787;
	
	public static final int appchina_pay_ali_recharge_warn=2131099786;
	
	public static final int appchina_pay_active_zhenzhongfu_charge=2131099785;

	public static final int appchina_pay_active_shenzhoufu_charge=2131099784;


	public static final int appchina_pay_active_alipay_charge=2131099783;


	public static final int appchina_pay_active_btn=2131099782;


	public static final int appchina_pay_active_tip2=2131099781;


	public static final int appchina_pay_active_tip1=2131099780;

	public static final int appchina_pay_active_reging=2131099779;


	public static final int appchina_pay_active_activing=2131099778;


	public static final int appchina_pay_active_pwd_longer=2131099777;


	public static final int appchina_pay_active_username_longer=2131099776;


	public static final int appchina_pay_active_pwd_not_null=2131099775;


	public static final int appchina_pay_active_username_not_null=2131099774;

	public static final int appchina_pay_active_pwd_hint=2131099773;


	public static final int appchina_pay_active_username_hint=2131099772;


	public static final int appchina_pay_active_cancel=2131099771;

	public static final int appchina_pay_active_login=2131099770;

	public static final int appchina_pay_active_reg=2131099769;
	
	public static final int appchina_pay_zhangzhongfu_geting=2131099768;
	
	public static final int appchina_pay_pay_phone_num=2131099767;
	
	public static final int appchina_pay_pay_request_succ=2131099766;
	

	/**
	 * appchina_pay_huajian_getting_trans_id is 2131099829 and appchina_pay_tenpay_init is
	 * 2131099831. The value between them, 2131099830, belongs to appchina_pay_tenpay_title,
	 * declared after the error fields.
	 */
	public static final int appchina_pay_huajian_getting_trans_id=2131099829;

	public static final int appchina_pay_tenpay_init=2131099831;
	
	public static final int appchina_pay_tenpay_err_data=2131099839;
	
	/**
	 * The digits at the end of these names are part of the name only and have no arithmetic link
	 * to the value. appchina_pay_tenpay_err_66210035 holds 2131099838 and
	 * appchina_pay_tenpay_err_66200000 holds 2131099832: the values fall by one per field while
	 * the suffixes do not step evenly. Nothing here derives an id from such digits, so code
	 * holding one of those digit strings has to pick the matching field itself.
	 */
	public static final int appchina_pay_tenpay_err_66210035=2131099838;
	
	public static final int appchina_pay_tenpay_err_66210020=2131099837;

	public static final int appchina_pay_tenpay_err_66210013=2131099836;

	public static final int appchina_pay_tenpay_err_66200004=2131099835;

	public static final int appchina_pay_tenpay_err_66200002=2131099834;

	public static final int appchina_pay_tenpay_err_66200001=2131099833;

	public static final int appchina_pay_tenpay_err_66200000=2131099832;

	public static final int appchina_pay_tenpay_title=2131099830;
	
	/**
	 * send_sms_tip takes 2131099827 and skips 2131099828 and 2131099826, which go to the two
	 * liandong fields declared near the end under their own heading. The liandong fields here fall
	 * from 2131099825 to 2131099823, and the shenzhoufu and check_sign fields continue down to
	 * 2131099820.
	 */
	public static final int appchina_pay_send_sms_tip=2131099827;
	
	public static final int appchina_pay_liandong_continue=2131099825;

	public static final int appchina_pay_liandong_send_sms_time_out=2131099824;

	public static final int appchina_pay_liandong_send_sms_fail=2131099823;
	
	public static final int appchina_pay_shenzhoufu_charging=2131099822;
	
	public static final int appchina_pay_shenzhoufu_paying=2131099821;
	
	public static final int appchina_pay_check_sign_failed=2131099820;
	
	/**
	 * confirm_install_hint (2131099816), confirm_install (2131099817), Ensure (2131099818) and
	 * Cancel (2131099819) rise by one in source order. The hint fields after them run the other
	 * way, falling from signTypeHint at 2131099815. bodyHint (2131099811) and total_feeHint
	 * (2131099812) are the one pair in that fall that rises.
	 */
	public static final int appchina_pay_confirm_install_hint=2131099816;
	
	public static final int appchina_pay_confirm_install=2131099817;

	public static final int appchina_pay_Ensure=2131099818;
	
	public static final int appchina_pay_Cancel=2131099819;

	public static final int appchina_pay_signTypeHint=2131099815;
	
	public static final int appchina_pay_charsetHint=2131099814;
	
	public static final int appchina_pay_notify_urlHint=2131099813;
	
	public static final int appchina_pay_bodyHint=2131099811;
	
	public static final int appchina_pay_total_feeHint=2131099812;
	
	public static final int appchina_pay_subjectHint=2131099810;
	
	public static final int appchina_pay_out_trade_noHint=2131099809;
	
	public static final int appchina_pay_sellerHint=2131099808;
	
	public static final int appchina_pay_partnerHint=2131099807;
	
	/**
	 * remote_call_failed (2131099806) and card_wrantip (2131099805) close the falling hint run.
	 * They sit directly above appchina_pay_chargetotal's 2131099804, which is declared much
	 * earlier.
	 */
	public static final int appchina_pay_remote_call_failed=2131099806; 
	
	public static final int appchina_pay_card_wrantip=2131099805;

	//联动优势
	public static final int appchina_pay_liandong_kefu=2131099828;
	public static final int appchina_pay_liandong_cancel=2131099826;
	
	//银联 充值
	public static final int appchina_pay_yinlian_geting=2131099840;
	
	/**
	 * The upomp_bypay_ fields begin at 2131099842, one above app_name, so no upomp_bypay_ value
	 * equals any appchina_pay_ value. These first six fall from sendMac at 2131099847 to
	 * sessionhint at 2131099842, and upomp_bypay_get then takes 2131099848.
	 */
	public static final int upomp_bypay_sendMac = 2131099847;
	public static final int upomp_bypay_please = 2131099846;
	public static final int upomp_bypay_fileerror = 2131099845;
	public static final int upomp_bypay_linkerror = 2131099844;
	public static final int upomp_bypay_error = 2131099843;
	public static final int upomp_bypay_sessionhint = 2131099842;
	public static final int upomp_bypay_get = 2131099848;
	
	/**
	 * creditcard is 2131099850 and debitcard 2131099849, so the debit id is the lower of the two
	 * even though it is declared second.
	 */
	public static final int upomp_bypay_creditcard = 2131099850;
	public static final int upomp_bypay_debitcard = 2131099849;
	
	/**
	 * From here the values rise by exactly one per field, from 2131099851 for
	 * upomp_bypay_sixtotwenty to 2131099929 for upomp_bypay_cardmainactivity_cancelbanksucced. A
	 * field inserted within this run needs a value outside 2131099851 to 2131099929, or it would
	 * equal an existing one.
	 */
	public static final int upomp_bypay_sixtotwenty = 2131099851;
	public static final int upomp_bypay_sixtotwelve = 2131099852;
	public static final int upomp_bypay_twotosixteen = 2131099853;
	public static final int upomp_bypay_firstmobilenum = 2131099854;
	public static final int upomp_bypay_secondmobilenum = 2131099855;
	public static final int upomp_bypay_thirdmobilenum = 2131099856;
	public static final int upomp_bypay_loading = 2131099857;
	public static final int upomp_bypay_register = 2131099858;
	public static final int upomp_bypay_username = 2131099859;
	public static final int upomp_bypay_firstshortmessagesecuritycode = 2131099860;
	public static final int upomp_bypay_secondshortmessagesecuritycode = 2131099861;
	public static final int upomp_bypay_selectcard = 2131099862;
	public static final int upomp_bypay_firstcardid = 2131099863;
	public static final int upomp_bypay_secondcardid = 2131099864;
	public static final int upomp_bypay_firstcardpsw = 2131099865;
	public static final int upomp_bypay_secondcardpsw = 2131099866;
	public static final int upomp_bypay_welcome = 2131099867;
	public static final int upomp_bypay_hint = 2131099868;
	public static final int upomp_bypay_editpass = 2131099869;
	public static final int upomp_bypay_editinfo = 2131099870;
	public static final int upomp_bypay_addcard = 2131099871;
	public static final int upomp_bypay_selectdate = 2131099872;
	public static final int upomp_bypay_date = 2131099873;
	public static final int upomp_bypay_securityissue = 2131099874;
	public static final int upomp_bypay_securityquestionanswer = 2131099875;
	public static final int upomp_bypay_checkcode = 2131099876;
	public static final int upomp_bypay_payamount = 2131099877;
	public static final int upomp_bypay_backnum = 2131099878;
	public static final int upomp_bypay_affirm = 2131099879;
	public static final int upomp_bypay_return = 2131099880;
	public static final int upomp_bypay_failcause = 2131099881;
	public static final int upomp_bypay_cardmanage = 2131099882;
	public static final int upomp_bypay_gantan = 2131099883;
	public static final int upomp_bypay_next = 2131099884;
	public static final int upomp_bypay_cancel = 2131099885;
	public static final int upomp_bypay_getpass = 2131099886;
	public static final int upomp_bypay_cardtype = 2131099887;
	public static final int upomp_bypay_returnlist = 2131099888;
	public static final int upomp_bypay_cardunknown = 2131099889;
	public static final int upomp_bypay_removecard = 2131099890;
	public static final int upomp_bypay_affirmremovecard = 2131099891;
	public static final int upomp_bypay_changedefultcard = 2131099892;
	public static final int upomp_bypay_affirmchangedefultcard = 2131099893;
	public static final int upomp_bypay_prompt = 2131099894;
	public static final int upomp_bypay_selectsucceed = 2131099895;
	public static final int upomp_bypay_selectfail = 2131099896;
	public static final int upomp_bypay_updatelist = 2131099897;
	public static final int upomp_bypay_balance = 2131099898;
	public static final int upomp_bypay_changepswsucceed = 2131099899;
	public static final int upomp_bypay_newpsw = 2131099900;
	public static final int upomp_bypay_enternewpsw = 2131099901;
	public static final int upomp_bypay_logined = 2131099902;
	public static final int upomp_bypay_payfail = 2131099903;
	public static final int upomp_bypay_yuan = 2131099904;
	public static final int upomp_bypay_accountmainactivity_header = 2131099905;
	public static final int upomp_bypay_accountmain_myinfo = 2131099906;
	public static final int upomp_bypay_accountmain_username = 2131099907;
	public static final int upomp_bypay_accountmain_email = 2131099908;
	public static final int upomp_bypay_addcard_binduser = 2131099909;
	public static final int upomp_bypay_addcard_cvn2 = 2131099910;
	public static final int upomp_bypay_addcard_selectdefultcard = 2131099911;
	public static final int upomp_bypay_balanceresult_balance = 2131099912;
	public static final int upomp_bypay_balanceresult_balancesucceed = 2131099913;
	public static final int upomp_bypay_balanceresult_balancefail = 2131099914;
	public static final int upomp_bypay_balanceresult_balancenumber = 2131099915;
	public static final int upomp_bypay_balanceresult_yuan = 2131099916;
	public static final int upomp_bypay_bankrestlt_succeed = 2131099917;
	public static final int upomp_bypay_bankrestlt_fail = 2131099918;
	public static final int upomp_bypay_bankrestlt_cardid = 2131099919;
	public static final int upomp_bypay_bankrestlt_continuebank = 2131099920;
	public static final int upomp_bypay_cardinfo_hint1 = 2131099921;
	public static final int upomp_bypay_cardinfo_hint2 = 2131099922;
	public static final int upomp_bypay_cardinfo_removecardsucceed = 2131099923;
	public static final int upomp_bypay_cardinfo = 2131099924;
	public static final int upomp_bypay_cardinfo_issuercard = 2131099925;
	public static final int upomp_bypay_cardinfo_cardid = 2131099926;
	public static final int upomp_bypay_cardmainactivity_firstlogin = 2131099927;
	public static final int upomp_bypay_cardmainactivity_defultcard = 2131099928;
	public static final int upomp_bypay_cardmainactivity_cancelbanksucced = 2131099929;
	/**
	 * cardmainactivity_cardtype holds 2131099931 and the next field, issuedcard, holds 2131099930.
	 * This is the one place in the long upomp_bypay_ run where source order and value order part;
	 * from cardmainactivity_cardid at 2131099932 the rise by one resumes.
	 */
	public static final int upomp_bypay_cardmainactivity_cardtype = 2131099931;
	public static final int upomp_bypay_cardmainactivity_issuedcard = 2131099930;
	public static final int upomp_bypay_cardmainactivity_cardid = 2131099932;
	public static final int upomp_bypay_cardmainactivity_close = 2131099933;
	public static final int upomp_bypay_cardmain_relevancecard = 2131099934;
	public static final int upomp_bypay_cardmain_norelevancecard = 2131099935;
	public static final int upomp_bypay_cardmain_hint1 = 2131099936;
	public static final int upomp_bypay_cardmain_hint2 = 2131099937;
	public static final int upomp_bypay_editinfoactivity_nochange = 2131099938;
	public static final int upomp_bypay_editinfoactivity_inputtelnum = 2131099939;
	public static final int upomp_bypay_editinfoactivity_inputtelnum1 = 2131099940;
	public static final int upomp_bypay_editinfoactivity_changetelfail = 2131099941;
	public static final int upomp_bypay_editinfoactivity_changetelsucceed = 2131099942;
	public static final int upomp_bypay_editinfo_registertel = 2131099943;
	public static final int upomp_bypay_editinfo_oldtel = 2131099944;
	public static final int upomp_bypay_editinfo_oldtelhint = 2131099945;
	public static final int upomp_bypay_editinfo_newtel = 2131099946;
	public static final int upomp_bypay_editinfo_newtelhint = 2131099947;
	public static final int upomp_bypay_editinfo_hint = 2131099948;
	public static final int upomp_bypay_editpassactivity_inputoldpsw = 2131099949;
	public static final int upomp_bypay_editpassactivity_oldpswfail = 2131099950;
	public static final int upomp_bypay_editpass_oldpsw = 2131099951;
	public static final int upomp_bypay_editpass_oldpswhint = 2131099952;
	public static final int upomp_bypay_getpassactivity_updatepsw = 2131099953;
	public static final int upomp_bypay_loginactivity_userlogin = 2131099954;
	public static final int upomp_bypay_loginactivity_loginsucceed = 2131099955;
	public static final int upomp_bypay_loginactivity_loginfail = 2131099956;
	public static final int upomp_bypay_login_username = 2131099957;
	public static final int upomp_bypay_login_psw = 2131099958;
	public static final int upomp_bypay_login_webvalidcode = 2131099959;
	public static final int upomp_bypay_login_hint = 2131099960;
	public static final int upomp_bypay_pay_it_previewdifferent = 2131099961;
	public static final int upomp_bypay_pay_it_approvepay = 2131099962;
	public static final int upomp_bypay_pay_it_expresspay = 2131099963;
	public static final int upomp_bypay_pay_it_valuecardpay = 2131099964;
	public static final int upomp_bypay_pay_it_preventfish = 2131099965;
	public static final int upomp_bypay_pay_it_bankmobilenum = 2131099966;
	public static final int upomp_bypay_pay_it_securitycode = 2131099967;
	public static final int upomp_bypay_pay_it_pleaseaddcard = 2131099968;
	public static final int upomp_bypay_pay_it_paycardnum = 2131099969;
	public static final int upomp_bypay_pay_it_other = 2131099970;
	public static final int upomp_bypay_pay_it_valueacrdtype = 2131099971;
	public static final int upomp_bypay_pay_it_choosevalueacrdtype = 2131099972;
	public static final int upomp_bypay_pay_it_valueacrdnum = 2131099973;
	public static final int upomp_bypay_pay_it_valueacrdcode = 2131099974;
	public static final int upomp_bypay_pay_it_secondcheckcode = 2131099975;
	public static final int upomp_bypay_pay_it_cvn2 = 2131099976;
	public static final int upomp_bypay_pay_it_cardid = 2131099977;
	public static final int upomp_bypay_pay_it_cardpsw = 2131099978;
	public static final int upomp_bypay_pay_it_inputtel = 2131099979;
	public static final int upomp_bypay_pay_it_getmac = 2131099980;
	public static final int upomp_bypay_pay_it_macfail = 2131099981;
	public static final int upomp_bypay_pay_it_getlistfail = 2131099982;
	public static final int upomp_bypay_pay_it_selectcard = 2131099983;
	public static final int upomp_bypay_pay_it_defultcard = 2131099984;
	public static final int upomp_bypay_pay_it_changecard = 2131099985;
	public static final int upomp_bypay_pay_it_yesornopay = 2131099986;
	public static final int upomp_bypay_pay_it_selectmm = 2131099987;
	public static final int upomp_bypay_pay_it_selectyy = 2131099988;
	public static final int upomp_bypay_pay_it_hint_normal = 2131099989;
	public static final int upomp_bypay_pay_it_hint_auth = 2131099990;
	public static final int upomp_bypay_pay_it_hint_valuecard = 2131099991;
	public static final int upomp_bypay_pay_main_tradeverify = 2131099992;
	public static final int upomp_bypay_pay_main_merchantname = 2131099993;
	public static final int upomp_bypay_pay_main_secondindentnum = 2131099994;
	public static final int upomp_bypay_pay_main_secondpayamount = 2131099995;
	public static final int upomp_bypay_pay_main_secondexchangetime = 2131099996;
	public static final int upomp_bypay_pay_main_moneytype = 2131099997;
	public static final int upomp_bypay_pay_main_tradetype = 2131099998;
	/**
	 * upomp_bypay_pay_main_immediatelypay holds 2131099999 and the next field 2131100000, so the
	 * step across that boundary is still one. The largest value in the class, 2131100088, is far
	 * below Integer.MAX_VALUE (2147483647), so every id fits in an int without overflow.
	 */
	public static final int upomp_bypay_pay_main_immediatelypay = 2131099999;
	public static final int upomp_bypay_pay_main_cancelpay = 2131100000;
	public static final int upomp_bypay_pay_main_checkinfocarefully = 2131100001;
	public static final int upomp_bypay_pay_result_traderesult = 2131100002;
	public static final int upomp_bypay_pay_result_indentnum = 2131100003;
	public static final int upomp_bypay_pay_result_exchangetime = 2131100004;
	public static final int upomp_bypay_pay_result_traderesult_maohao = 2131100005;
	public static final int upomp_bypay_pay_result_paysucceed = 2131100006;
	public static final int upomp_bypay_pay_result_tradeturnover = 2131100007;
	public static final int upomp_bypay_pay_result_returnmerchant = 2131100008;
	public static final int upomp_bypay_pay_result_failinfo = 2131100009;
	public static final int upomp_bypay_registeractivity_register = 2131100010;
	public static final int upomp_bypay_register_password = 2131100011;
	public static final int upomp_bypay_register_makesurepassword = 2131100012;
	public static final int upomp_bypay_register_email = 2131100013;
	public static final int upomp_bypay_register_emailhint = 2131100014;
	public static final int upomp_bypay_register_setsecuritypromptquestion = 2131100015;
	public static final int upomp_bypay_register_customquestion = 2131100016;
	public static final int upomp_bypay_register_iagreewithuserdeal = 2131100017;
	public static final int upomp_bypay_registeractivity_yes = 2131100018;
	public static final int upomp_bypay_registeractivity_succeed = 2131100019;
	public static final int upomp_bypay_registeractivity_usernamerepeat = 2131100020;
	public static final int upomp_bypay_splash_loading = 2131100021;
	public static final int upomp_bypay_splash_version = 2131100022;
	public static final int upomp_bypay_splash_info = 2131100023;
	public static final int upomp_bypay_carddialog_select = 2131100024;
	public static final int upomp_bypay_carddialog_seecardinfo = 2131100025;
	public static final int upomp_bypay_keyboard_clear = 2131100026;
	public static final int upomp_bypay_keyboard_number = 2131100027;
	public static final int upomp_bypay_keyboard_letter = 2131100028;
	public static final int upomp_bypay_keyboard_symbol = 2131100029;
	public static final int upomp_bypay_loading1dialog_loading = 2131100030;
	public static final int upomp_bypay_splashactivity_initfail = 2131100031;
	public static final int upomp_bypay_splashactivity_quit = 2131100032;
	public static final int upomp_bypay_splashactivity_rmb = 2131100033;
	public static final int upomp_bypay_splashactivity_pay = 2131100034;
	public static final int upomp_bypay_splashactivity_custom = 2131100035;
	/**
	 * Most utils fields pair an input prompt with a matching fail text on consecutive values.
	 * utils_inputusername is 2131100036 and utils_inputusernamefail is 2131100037; utils_cvn2 is
	 * 2131100079 and utils_cvn2fail is 2131100080.
	 */
	public static final int upomp_bypay_utils_inputusername = 2131100036;
	public static final int upomp_bypay_utils_inputusernamefail = 2131100037;
	public static final int upomp_bypay_utils_inputpsw = 2131100038;
	public static final int upomp_bypay_utils_inputpswinfo = 2131100039;
	public static final int upomp_bypay_utils_enterquit = 2131100040;
	public static final int upomp_bypay_utils_inputloginusername = 2131100041;
	public static final int upomp_bypay_utils_inputloginusernamefail = 2131100042;
	public static final int upomp_bypay_utils_inputusernameinfo = 2131100043;
	public static final int upomp_bypay_utils_inputloginpsw = 2131100044;
	public static final int upomp_bypay_utils_inputloginpswinfo = 2131100045;
	public static final int upomp_bypay_utils_inputpswfail = 2131100046;
	public static final int upomp_bypay_utils_inputenterpsw = 2131100047;
	public static final int upomp_bypay_utils_twopswfail = 2131100048;
	public static final int upomp_bypay_utils_twonewpswfail = 2131100049;
	public static final int upomp_bypay_utils_inputnewpsw = 2131100050;
	public static final int upomp_bypay_utils_inputnewpswfail = 2131100051;
	public static final int upomp_bypay_utils_inputenternewpsw = 2131100052;
	public static final int upomp_bypay_utils_inputtel = 2131100053;
	public static final int upomp_bypay_utils_inputtelfail = 2131100054;
	public static final int upomp_bypay_utils_inputnewtel = 2131100055;
	public static final int upomp_bypay_utils_inputnewtelfail = 2131100056;
	public static final int upomp_bypay_utils_inputmac = 2131100057;
	public static final int upomp_bypay_utils_inputmacfail = 2131100058;
	public static final int upomp_bypay_utils_inputwebvalidcode = 2131100059;
	public static final int upomp_bypay_utils_inputwebvalidcodefail = 2131100060;
	public static final int upomp_bypay_utils_inputemail = 2131100061;
	public static final int upomp_bypay_utils_inputemailfail = 2131100062;
	public static final int upomp_bypay_utils_welcome = 2131100063;
	public static final int upomp_bypay_utils_welcomefail = 2131100064;
	public static final int upomp_bypay_utils_question = 2131100065;
	public static final int upomp_bypay_utils_questionfail = 2131100066;
	public static final int upomp_bypay_utils_myquestion = 2131100067;
	public static final int upomp_bypay_utils_myquestionfail = 2131100068;
	public static final int upomp_bypay_utils_questionresult = 2131100069;
	public static final int upomp_bypay_utils_questionresultfail = 2131100070;
	public static final int upomp_bypay_utils_cardid = 2131100071;
	public static final int upomp_bypay_utils_cardidfail = 2131100072;
	public static final int upomp_bypay_utils_cardpsw = 2131100073;
	public static final int upomp_bypay_utils_cardpswfail = 2131100074;
	public static final int upomp_bypay_utils_valuecardid = 2131100075;
	public static final int upomp_bypay_utils_valuecardidfail = 2131100076;
	public static final int upomp_bypay_utils_valuecardpsw = 2131100077;
	public static final int upomp_bypay_utils_valuecardpswfail = 2131100078;
	public static final int upomp_bypay_utils_cvn2 = 2131100079;
	public static final int upomp_bypay_utils_cvn2fail = 2131100080;
	/**
	 * The closing hint fields mix two prefixes. cardpsw_hint and cvn2_hint take 2131100081 and
	 * 2131100082, then editpassactivity_inputoldpsw_hint takes 2131100083 among the utils_ names,
	 * and utils_inputnewpsw_hint, inputenternewpsw_hint and inputpsw_hint continue up to
	 * 2131100086.
	 */
	public static final int upomp_bypay_utils_cardpsw_hint = 2131100081;
	public static final int upomp_bypay_utils_cvn2_hint = 2131100082;
	public static final int upomp_bypay_editpassactivity_inputoldpsw_hint = 2131100083;
	public static final int upomp_bypay_utils_inputnewpsw_hint = 2131100084;
	public static final int upomp_bypay_utils_inputenternewpsw_hint = 2131100085;
	public static final int upomp_bypay_utils_inputpsw_hint = 2131100086;
	/**
	 * utils_inputenterpsw_hint holds 2131100088, while utils_valuecardpsw_hint, declared after it,
	 * holds 2131100087, so the last two fields are in falling order. 2131100088 is the largest id
	 * in the class.
	 */
	public static final int upomp_bypay_utils_inputenterpsw_hint = 2131100088;
	public static final int upomp_bypay_utils_valuecardpsw_hint = 2131100087;

    
}
