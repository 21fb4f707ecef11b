package com.elraria.nmarket.pay.protocol.request;

public class StatusRequest extends BaseRequest {
}
