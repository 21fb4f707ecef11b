/*
 * A PayResponse subtype that also holds a reference to a LoginCallback.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import com.elraria.nmarket.pay.response.PayResponse;

final class PayResultWrapper extends PayResponse {
    PayResultWrapper(final LoginCallback host) {
        this.host = host;
    }

    final LoginCallback host;
}
