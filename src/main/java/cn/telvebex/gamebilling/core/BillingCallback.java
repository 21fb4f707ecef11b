package cn.telvebex.gamebilling.core;

/**
 * The game's answer to one billing: cancelled, paid or failed.
 */
public interface BillingCallback {
	void onCancel();

	void onSuccess();

	void onFailure();
}
