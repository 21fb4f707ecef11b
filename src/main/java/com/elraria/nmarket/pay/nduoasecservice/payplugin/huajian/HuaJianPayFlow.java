package com.elraria.nmarket.pay.nduoasecservice.payplugin.huajian;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayChannel;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.SmsPayFlow;

/**
 * Huajian (Unicom/Telecom) SMS pay: the session "name#code#transId" and the key go to the
 * channel's number (its note).
 */
public abstract class HuaJianPayFlow extends SmsPayFlow {

    public HuaJianPayFlow(PayActivity activity, PayChannel channel, String session, String key) {
        super(activity, channel.note, session + "#" + key, channel.amount);
    }
}
