package com.calmeto.android.data.remote.protocol;

/** Transport of the key exchange: no session yet, answer is a KeyResponse. */
public class TransportConfig extends HttpTransport {
	public TransportConfig(String url) {
		super(url, null, KeyResponse.class);
	}
}
