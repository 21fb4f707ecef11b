/*
 * Contract for objects that can render themselves as an org.json JSONObject.
 */
package com.elraria.nmarket.pay.callback;

import org.json.JSONException;
import org.json.JSONObject;

public abstract interface JsonConvertible
{
  public abstract JSONObject toJson()
    throws JSONException;
}
