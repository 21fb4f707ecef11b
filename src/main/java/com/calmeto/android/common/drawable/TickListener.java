package com.calmeto.android.common.drawable;

public interface TickListener {
	void onTick();
}
