package com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay;

import java.util.ArrayList;

/** The sample checkout's articles. */
final class GoodsList {
    ArrayList items = new ArrayList();
}
