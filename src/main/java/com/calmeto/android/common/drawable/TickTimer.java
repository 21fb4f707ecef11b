package com.calmeto.android.common.drawable;

import android.os.Handler;
import android.os.Looper;

/** Calls onTick on the main thread once a second, the first time a second after start. */
public class TickTimer implements Runnable {
	private Handler handler = new Handler(Looper.getMainLooper());
	private TickListener listener;

	public TickTimer(TickListener listener) {
		this.listener = listener;
	}

	public void start() {
		handler.postDelayed(this, 1000);
	}

	public void stop() {
		handler.removeCallbacks(this);
	}

	public void run() {
		handler.postDelayed(this, 1000);
		listener.onTick();
	}
}
