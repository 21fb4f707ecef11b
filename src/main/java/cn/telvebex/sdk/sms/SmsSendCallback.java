package cn.telvebex.sdk.sms;

public interface SmsSendCallback {
	/** The send could not be started; clean up only, the caller reports the failure. */
	void onSendFailed();

	/** The network's answer: sent or not. */
	void onSendResult(boolean sent);
}
