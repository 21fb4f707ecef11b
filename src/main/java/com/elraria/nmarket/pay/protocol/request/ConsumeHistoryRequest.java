package com.elraria.nmarket.pay.protocol.request;

public class ConsumeHistoryRequest extends BaseRequest {
	public int offset;
	public int pageSize;

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
