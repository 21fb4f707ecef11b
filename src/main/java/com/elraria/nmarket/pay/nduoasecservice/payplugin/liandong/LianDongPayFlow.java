package com.elraria.nmarket.pay.nduoasecservice.payplugin.liandong;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.LiandongPayChannel;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfig;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.SmsPayFlow;

/**
 * Liandong (China Mobile) SMS pay: the channel code and the order go to the configured number.
 */
public abstract class LianDongPayFlow extends SmsPayFlow {

    public LianDongPayFlow(PayActivity activity, LiandongPayChannel channel, String order) {
        super(activity, PayConfig.getInstance(activity).getLiandongSendNum(),
                channel.code + "#" + order, channel.amount);
    }
}
