/*
 * Holds login credentials and turns them into a JSON array of {ParamName, ParamValue} objects
 * through buildParams, UserName first and then Password, counting each pair it adds.
 */
package com.elraria.nmarket.pay.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoginInfo
  implements Serializable
{
  public String userName;
  public String password;
  /**
   * Running total of pairs added by buildParams calls on this object; starts at 0 and is read
   * through getParamCount.
   */
  private int paramCount;

  public final int getParamCount()
  {
    return this.paramCount;
  }

  public final void setUserName(String userName)
  {
    this.userName = userName;
  }

  public final JSONArray buildParams()
    throws JSONException
  {
    JSONArray params = new JSONArray();
    JSONObject param;
    // A field is skipped when null or "": with userName "a" and password "", the array holds one
    // object and paramCount rises by 1.
    if ((this.userName != null) && (!"".equals(this.userName)))
    {
      param = new JSONObject();
      param.put("ParamName", "UserName");
      param.put("ParamValue", this.userName);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
    if ((this.password != null) && (!"".equals(this.password)))
    {
      param = new JSONObject();
      param.put("ParamName", "Password");
      param.put("ParamValue", this.password);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
    return params;
  }

  public final void setPassword(String password)
  {
    this.password = password;
  }
}
