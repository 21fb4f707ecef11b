package com.elraria.nmarket.pay.protocol.request;

/**
 * Key registration of this terminal.
 */
public class LianDongRequest extends BaseRequest {
	public String userName;
	public int seq;
	public int keyIndex;
	public int keySeq;
	public String imsi;
	public String clientVersion;

	public LianDongRequest(String userName, int seq, int keyIndex, int keySeq, String imsi, String deviceId,
			String clientVersion) {
		this.userName = userName;
		this.seq = seq;
		this.keyIndex = keyIndex;
		this.keySeq = keySeq;
		this.imsi = imsi;
		this.deviceId = deviceId;
		this.clientVersion = clientVersion;
	}
}
