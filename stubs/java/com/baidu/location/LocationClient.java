// Stand-in for the Baidu location SDK (not available): a host without a location fix.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;

public class LocationClient {
	private ArrayList listeners = new ArrayList();

	public LocationClient(Context context) {
	}

	public void closeGPS() {
	}

	public void setTimeSpan(int ms) {
	}

	public void setCoorType(String type) {
	}

	public void setAddrType(String type) {
	}

	public void setServiceMode(LocServiceMode mode) {
	}

	public void addRecerveListener(ReceiveListener l) {
		listeners.add(l);
	}

	public void start() {
	}

	/** 0 when a location request is pending; this host has no fix to wait for, so 1 */
	public int getLocation() {
		return 1;
	}

	public void removeReceiveListeners() {
		listeners.clear();
	}

	public void stop() {
	}
}
