package com.elraria.nmarket.pay.nduoasecservice.utils;

public final class KeyInfo {
	private int keyIndex;
	private int keySeq;

	public KeyInfo(int keyIndex, int keySeq) {
		this.keyIndex = keyIndex;
		this.keySeq = keySeq;
	}

	public int getKeyIndex() {
		return keyIndex;
	}

	public int getKeySeq() {
		return keySeq;
	}
}
