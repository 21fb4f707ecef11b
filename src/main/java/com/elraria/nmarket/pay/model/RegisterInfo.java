/*
 * Holds registration data and converts it with buildParams into a JSON array of {ParamName,
 * ParamValue} objects, one per field that has a value, in a fixed order from RegSource through
 * PwdAns; getParamCount reports how many pairs were added.
 */
package com.elraria.nmarket.pay.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RegisterInfo
  implements Serializable
{
  public String regSource;
  public String msisdn;
  public String email;
  public String userName;
  public String password;
  public String payPwd;
  public String smsNotify;
  public int questionId;
  public String pwdAns;
  /**
   * Running total across buildParams calls on this object, starting at 0; each call adds its own
   * count to what is already there.
   */
  private int paramCount;

  public final int getParamCount()
  {
    return this.paramCount;
  }

  /**
   * String fields are skipped when null or ""; if every string is unset and questionId is still 0,
   * the array holds one QuestionID object and the count rises by 1.
   */
  public final JSONArray buildParams()
    throws JSONException
  {
    JSONArray params = new JSONArray();
    JSONObject param;
    if ((this.regSource != null) && (!"".equals(this.regSource)))
    {
      param = new JSONObject();
      param.put("ParamName", "RegSource");
      param.put("ParamValue", this.regSource);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
    if ((this.msisdn != null) && (!"".equals(this.msisdn)))
    {
      param = new JSONObject();
      param.put("ParamName", "Msisdn");
      param.put("ParamValue", this.msisdn);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
    if ((this.email != null) && (!"".equals(this.email)))
    {
      param = new JSONObject();
      param.put("ParamName", "Email");
      param.put("ParamValue", this.email);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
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
    if ((this.payPwd != null) && (!"".equals(this.payPwd)))
    {
      param = new JSONObject();
      param.put("ParamName", "PayPwd");
      param.put("ParamValue", this.payPwd);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
    if ((this.smsNotify != null) && (!"".equals(this.smsNotify)))
    {
      param = new JSONObject();
      // The JSON name here is ifSmsNotify, which differs from the field name smsNotify.
      param.put("ParamName", "ifSmsNotify");
      param.put("ParamValue", this.smsNotify);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
    // questionId is an int defaulting to 0, so QuestionID is sent unless it is set negative, e.g.
    // -1 omits it; the value goes into JSON as a number, unlike the string fields.
    if (this.questionId >= 0)
    {
      param = new JSONObject();
      param.put("ParamName", "QuestionID");
      param.put("ParamValue", this.questionId);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
    // PwdAns is always the last pair when present, after QuestionID.
    if ((this.pwdAns != null) && (!"".equals(this.pwdAns)))
    {
      param = new JSONObject();
      param.put("ParamName", "PwdAns");
      param.put("ParamValue", this.pwdAns);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
    return params;
  }
}
