/*
 * Describes a GET request to a fixed URL for the base request machinery. It reports the outcome
 * either to the supplied callback or, when none is given, as a toast with a localized billing
 * message.
 */
package cn.telvebex.gamebilling.request;

import cn.telvebex.gamebilling.core.BillingManager;
import cn.telvebex.gamebilling.http.BaseRequest;
import cn.telvebex.gamebilling.http.RequestEvents;
import cn.telvebex.sdk.net.SdkUtils;
import cn.telvebex.sdk.net.StringRes;

final class BillingRequest extends BaseRequest {
	
	private final String url ;
	private final ResultCallback callback ;

	BillingRequest(RequestEvents events, String url, ResultCallback callback)
	{
		super(events);
		this.url = url ;
		this.callback = callback ;
	}

	@Override
	public final String getUrl() {
		return url ;
	}

	@Override
	public final String getMethod() {
		return "GET" ;
	}

	@Override
	public final void onSuccess(Object body)
	{
		// The response body is ignored; only success or failure matters.
		if (callback != null)
			callback.onSuccess() ;
		else
			SdkUtils.showToast(BillingManager.getAppContext(), StringRes.getString("gc_billing_ok"));
	}

	@Override
	public final void onFailure(String error)
	{
		// The error text is dropped in favour of a fixed localized failure message.
		if (callback != null)
			callback.onFailure(StringRes.getText("gc_billing_fail"));
		else
			SdkUtils.showToast(BillingManager.getAppContext(), StringRes.getString("gc_billing_fail"));
	}
	
}
