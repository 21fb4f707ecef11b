/*
 * Two callbacks for a loading step: one when it finishes, one with a PayResponse.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import com.elraria.nmarket.pay.response.PayResponse;

public interface LoadingCallback
{
	void onFinished();
	
	void onResult(PayResponse response);
}
