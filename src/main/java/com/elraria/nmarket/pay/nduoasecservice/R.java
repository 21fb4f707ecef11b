package com.elraria.nmarket.pay.nduoasecservice;

public final class R {
}
