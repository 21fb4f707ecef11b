/*
 * Reads payment settings from a PrefsStore and turns them into channel objects, price labels and
 * credential values. List-valued settings are strings of entries separated by '#'. The price
 * entries split further on ':' into name, code and amount, plus a note for the huajian keys. The
 * lookup methods compare an entry's amount field with the requested amount written as a decimal
 * string, and return null when the key is empty or nothing matches. getInstance builds a new
 * PayConfig over a new PrefsStore on every call, so no parsed state carries over from one call to
 * the next.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin;

import android.content.Context;

import com.elraria.nmarket.pay.nduoasecservice.utils.PrefsStore;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public final class PayConfig {
	private static PayConfig instance = null;
	private PrefsStore store;

	/**
	 * Synchronized, so the value returned is the one this call just stored, even when several
	 * callers race.
	 */
	public static synchronized PayConfig getInstance(final Context context) {
		instance = null;
		instance = new PayConfig(context);
		return instance;
	}

	private PayConfig() {
	}

	private PayConfig(final Context context) {
		this.store = new PrefsStore(context);
	}

	// Returns the key if its '#'-separated value contains the given id, otherwise null.
	private String matchChannel(final String channel, final int channelId) {
		final String value = this.store.getValue(channel);
		if (value != null && !"".equals(value)) {
			for (final String entry : value.split("#")) {
				// The comparison is on text, so 7 matches only an entry that is exactly "7", not
				// "07" or " 7".
				if (entry != null && entry.equals(String.valueOf(channelId))) {
					return channel;
				}
			}
		}
		return null;
	}

	public final PayChannel getChannel(final int amount, final int payType) {
		final PayChannel payChannel = new PayChannel(this);
		String value = null;
		// payType 4 selects the unicom key and 5 the telecom key; any other type leaves value
		// null, and the method returns null.
		if (4 == payType) {
			value = this.store.getValue("huajian_unicom_pay");
		} else if (5 == payType) {
			value = this.store.getValue("huajian_telecom_pay");
		}
		if (value != null && !"".equals(value)) {
			final String[] split = value.split("#");
			for (int length = split.length, i = 0; i < length; ++i) {
				// Each entry needs at least four ':'-separated fields or parts[3] throws
				// ArrayIndexOutOfBoundsException; for example "a:b:100:c" with amount 100 returns
				// a channel whose code is "b".
				final String[] parts = split[i].split(":");
				final String name = parts[0];
				final String code = parts[1];
				final String entryAmount = parts[2];
				final String note = parts[3];
				// The first matching entry wins; later entries with the same amount are never
				// read.
				if (entryAmount != null && entryAmount.equals(String.valueOf(amount))) {
					payChannel.name = name;
					payChannel.code = code;
					payChannel.amount = entryAmount;
					payChannel.note = note;
					return payChannel;
				}
			}
		}
		return null;
	}

	public final String getBargainorId() {
		return this.store.getValue("bargainor_id");
	}

	/**
	 * Returns null, not an empty list, when the key is unset or empty; otherwise it holds one
	 * element per '#'-separated piece, and String.split drops trailing empty pieces.
	 */
	public final ArrayList getValueList(final String key) {
		ArrayList<String> list = null;
		final String value;
		if ((value = this.store.getValue(key)) != null && !"".equals(value)) {
			list = new ArrayList<String>();
			final String[] split = value.split("#");
			for (int length = split.length, i = 0; i < length; ++i) {
				list.add(split[i]);
			}
		}
		return list;
	}

	public final Map getShenzhoufuMethods(final int channelId) {
		// The TreeMap keeps the fixed indexes 0, 1 and 2 in ascending order, whichever of them are
		// present.
		final TreeMap<Integer, String> treeMap = new TreeMap<Integer, String>();
		// matchChannel returns the key name on a hit and null otherwise, so each non-null result
		// below means channelId is listed under that key.
		final String szx = this.matchChannel("shenzhoufu_pay_szx", channelId);
		final String unicom = this.matchChannel("shenzhoufu_pay_unicom", channelId);
		final String telecom = this.matchChannel("shenzhoufu_pay_telecom", channelId);
		if (szx != null && !"".equals(szx)) {
			treeMap.put(0, "\u79fb\u52a8");
		}
		if (unicom != null && !"".equals(unicom)) {
			treeMap.put(1, "\u8054\u901a");
		}
		if (telecom != null && !"".equals(telecom)) {
			treeMap.put(2, "\u7535\u4fe1");
		}
		// Callers get null rather than an empty map when channelId appears under none of the three
		// keys.
		if (treeMap.isEmpty()) {
			return null;
		}
		return treeMap;
	}

	public final LiandongPayChannel getLiandongPay(final int amount) {
		final String value = this.store.getValue("liandong_pay");
		if (value != null && !"".equals(value)) {
			// Only three fields are read here, so liandong entries need at least three
			// ':'-separated parts; the first entry whose amount equals the argument is returned.
			for (final String entry : value.split("#")) {
				final String[] parts = entry.split(":");
				final String name = parts[0];
				final String code = parts[1];
				final String entryAmount = parts[2];
				if (entryAmount != null && entryAmount.equals(String.valueOf(amount))) {
					final LiandongPayChannel liandongPayChannel = new LiandongPayChannel(this);
					liandongPayChannel.name = name;
					liandongPayChannel.code = code;
					liandongPayChannel.amount = entryAmount;
					return liandongPayChannel;
				}
			}
		}
		return null;
	}

	public final ArrayList getLiandongPriceList() {
		// The list is replaced by null when liandong_pay is unset or empty, so callers must check
		// for null rather than emptiness.
		ArrayList<String> list = new ArrayList<String>();
		final String value = this.store.getValue("liandong_pay");
		if (value != null && !"".equals(value)) {
			for (final String entry : value.split("#")) {
				final String[] split = entry.split(":");
				// Integer division drops the remainder: an amount field of "150" becomes 1
				// followed by the fixed suffix, and a non-numeric field throws
				// NumberFormatException.
				list.add(Integer.parseInt(split[2]) / 100 + "\u5143");
			}
		} else {
			list = null;
		}
		return list;
	}

	public final String getLiandongSendNum() {
		return this.store.getValue("liandong_send_num");
	}

	/**
	 * Uses the same payType-to-key mapping as getChannel and keeps entry order, so index i of the
	 * list corresponds to entry i of the stored string.
	 */
	public final ArrayList getHuajianPriceList(final int payType) {
		ArrayList<String> list = new ArrayList<String>();
		String value = null;
		if (4 == payType) {
			value = this.store.getValue("huajian_unicom_pay");
		} else if (5 == payType) {
			value = this.store.getValue("huajian_telecom_pay");
		}
		if (value != null && !"".equals(value)) {
			for (final String entry : value.split("#")) {
				final String[] parts = entry.split(":");
				list.add(Integer.parseInt(parts[2]) / 100 + "\u5143");
			}
		} else {
			list = null;
		}
		return list;
	}

	public final AliPayConfig getAliConfig() {
		final AliPayConfig aliPayConfig = new AliPayConfig(this);
		// Each credential is read with "" passed as the default argument.
		aliPayConfig.partner = this.store.getValueOrDefault("ali_partner", "");
		aliPayConfig.seller = this.store.getValueOrDefault("ali_seller", "");
		aliPayConfig.rsaPrivate = this.store.getValueOrDefault("ali_rsa_private", "");
		aliPayConfig.alipayPublic = this.store.getValueOrDefault("ali_alipay_public", "");
		new StringBuilder().append("aliPartner  = ").append(aliPayConfig.partner).toString();
		new StringBuilder().append("aliSeller  = ").append(aliPayConfig.seller).toString();
		new StringBuilder().append("aliRSAPrivate  = ").append(aliPayConfig.rsaPrivate).toString();
		new StringBuilder().append("aliAliPayPublic  = ").append(aliPayConfig.alipayPublic).toString();
		return aliPayConfig;
	}

	public final String getYeepayCustomerNumber() {
		return this.store.getValue("yeepay_fastpay_customernumber");
	}

	public final String getYeepayCustomerKey() {
		return this.store.getValue("yeepay_fastpay_customerkey");
	}
}
