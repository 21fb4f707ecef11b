package com.elraria.nmarket.pay.protocol.request;

public class ChargeRequest extends BaseRequest {
}
