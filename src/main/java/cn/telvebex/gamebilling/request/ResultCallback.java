package cn.telvebex.gamebilling.request;

public interface ResultCallback {
	void onSuccess();

	void onFailure(CharSequence msg);
}
