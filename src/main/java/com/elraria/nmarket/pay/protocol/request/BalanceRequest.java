package com.elraria.nmarket.pay.protocol.request;

public class BalanceRequest extends BaseRequest {
}
