// Stand-in for the Baidu location SDK (not available): the location service mode.
package com.baidu.location;

public enum LocServiceMode {
	Immediat
}
