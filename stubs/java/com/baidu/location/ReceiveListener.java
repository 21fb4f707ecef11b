// Stand-in for the Baidu location SDK (not available): receives a location as JSON.
package com.baidu.location;

public interface ReceiveListener {
	void onReceive(String json);
}
