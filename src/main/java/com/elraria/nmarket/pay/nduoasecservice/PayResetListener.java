/*
 * Task callback that clears the static PayActivity.payKey when a task reports, whatever the
 * result.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.task.PayTaskCallback;
import com.elraria.nmarket.pay.response.PayResponse;

final class PayResetListener implements PayTaskCallback {
    PayResetListener(final PayFlow host) {
        this.host = host;
    }
    
    final PayFlow host;
    
    @Override
    public final void onFinished() {
    }
    
    @Override
    public final void onResult(final PayResponse payResult) {
        // Runs for null, failed and successful responses alike, so code that reads payKey
        // afterwards sees null until it is set again.
        PayActivity.payKey = null;
    }
}
