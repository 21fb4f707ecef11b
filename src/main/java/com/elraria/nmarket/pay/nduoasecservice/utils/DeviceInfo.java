package com.elraria.nmarket.pay.nduoasecservice.utils;

public final class DeviceInfo {
	private String imsi;
	private String deviceId;
	private String macAddress;

	public DeviceInfo(String imsi, String deviceId, String macAddress) {
		this.imsi = imsi;
		this.deviceId = deviceId;
		this.macAddress = macAddress;
	}

	public String getImsi() {
		return imsi;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getMacAddress() {
		return macAddress;
	}
}
