/*
 * Response type for command id 33305, with no fields beyond those of PayResponse.
 */
package com.elraria.nmarket.pay.response;

public final class ActionResponse extends PayResponse {
	public ActionResponse() {
		cmdId = 33305;
	}
}
