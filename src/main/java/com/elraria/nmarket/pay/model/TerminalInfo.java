/*
 * Collects device and app details and flattens them with buildParams into a JSON array of
 * {ParamName, ParamValue} objects, one per field that has a value, in a fixed order from OSType to
 * Model. Most string fields start as "" and are left out until a setter or direct assignment fills
 * them; osType starts as "2" and ramSize as 0.0. getParamCount reads the count that buildParams
 * keeps.
 */
package com.elraria.nmarket.pay.model;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TerminalInfo
  implements Serializable
{
  /**
   * Sent as RamSize only when not exactly 0.0, and written into JSON as a number rather than a
   * string.
   */
  public double ramSize;
  /**
   * Running total of pairs added by buildParams calls on this object; it starts at 0 and each call
   * adds to it.
   */
  private int paramCount;
  /**
   * Non-empty by default, so OSType is always the first pair unless setOsType replaces it with
   * null or "".
   */
  public String osType = "2";
  public String osVersion = "";
  public String imsi = "";
  public String smsc = "";
  /**
   * From cpId through simCardNum there are no setters; callers assign these public fields
   * directly, and one left unassigned stays "" and is omitted.
   */
  public String cpId = "";
  public String projectId = "";
  public String storeProjectId = "";
  public String appType = "";
  public String chipType = "";
  public String pixel = "";
  public String touchScreen = "";
  public String runTimeEnv = "";
  public String middleWare = "";
  public String wapVersion = "";
  public String simCardNum = "";
  public String clientVersion = "";
  public String terminalType = "";
  public String resolution = "";
  public String model = "";

  /**
   * Before the first buildParams call this returns 0.
   */
  public final int getParamCount()
  {
    return this.paramCount;
  }

  /**
   * Setters store the value as given; null or "" makes buildParams omit the matching pair.
   */
  public final void setOsType(String osType)
  {
    this.osType = osType;
  }

  /**
   * With only defaults in place the result is one pair, OSType = "2", and paramCount rises by 1;
   * setting osVersion and imsi as well gives three pairs in the order OSType, OSVersion, IMSI.
   */
  public final JSONArray buildParams()
    throws JSONException
  {
    JSONArray params = new JSONArray();
    JSONObject param;
    // The fifteen string checks before RamSize use an explicit null-or-"" test, while the last
    // four use TextUtils.isEmpty, which treats null and "" alike, so both styles skip the same
    // inputs.
    if ((this.osType != null) && (!"".equals(this.osType)))
    {
      param = new JSONObject();
      param.put("ParamName", "OSType");
      param.put("ParamValue", this.osType);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
    if ((this.osVersion != null) && (!"".equals(this.osVersion)))
    {
      param = new JSONObject();
      param.put("ParamName", "OSVersion");
      param.put("ParamValue", this.osVersion);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
    if ((this.imsi != null) && (!"".equals(this.imsi)))
    {
      param = new JSONObject();
      param.put("ParamName", "IMSI");
      param.put("ParamValue", this.imsi);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
    if ((this.smsc != null) && (!"".equals(this.smsc)))
    {
      param = new JSONObject();
      param.put("ParamName", "SMSC");
      param.put("ParamValue", this.smsc);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
    if ((this.cpId != null) && (!"".equals(this.cpId)))
    {
      param = new JSONObject();
      param.put("ParamName", "CPID");
      param.put("ParamValue", this.cpId);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
    if ((this.projectId != null) && (!"".equals(this.projectId)))
    {
      param = new JSONObject();
      param.put("ParamName", "ProjectID");
      param.put("ParamValue", this.projectId);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
    if ((this.storeProjectId != null) && (!"".equals(this.storeProjectId)))
    {
      param = new JSONObject();
      param.put("ParamName", "StoreProjectID");
      param.put("ParamValue", this.storeProjectId);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
    if ((this.appType != null) && (!"".equals(this.appType)))
    {
      param = new JSONObject();
      param.put("ParamName", "AppType");
      param.put("ParamValue", this.appType);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
    if ((this.chipType != null) && (!"".equals(this.chipType)))
    {
      param = new JSONObject();
      param.put("ParamName", "ChipType");
      param.put("ParamValue", this.chipType);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
    if ((this.pixel != null) && (!"".equals(this.pixel)))
    {
      param = new JSONObject();
      param.put("ParamName", "Pixel");
      param.put("ParamValue", this.pixel);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
    if ((this.touchScreen != null) && (!"".equals(this.touchScreen)))
    {
      param = new JSONObject();
      // The key IsTouchScreen differs from the field name; the value is sent as whatever string
      // the field holds.
      param.put("ParamName", "IsTouchScreen");
      param.put("ParamValue", this.touchScreen);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
    if ((this.runTimeEnv != null) && (!"".equals(this.runTimeEnv)))
    {
      param = new JSONObject();
      param.put("ParamName", "RunTimeEnv");
      param.put("ParamValue", this.runTimeEnv);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
    if ((this.middleWare != null) && (!"".equals(this.middleWare)))
    {
      param = new JSONObject();
      param.put("ParamName", "MiddleWare");
      param.put("ParamValue", this.middleWare);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
    if ((this.wapVersion != null) && (!"".equals(this.wapVersion)))
    {
      param = new JSONObject();
      param.put("ParamName", "WapVersion");
      param.put("ParamValue", this.wapVersion);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
    if ((this.simCardNum != null) && (!"".equals(this.simCardNum)))
    {
      param = new JSONObject();
      param.put("ParamName", "SimCardNum");
      param.put("ParamValue", this.simCardNum);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
    // A double compared with != 0.0, so any nonzero value, negative included, adds the pair, while
    // -0.0 compares equal to 0.0 and is skipped.
    if (this.ramSize != 0.0D)
    {
      param = new JSONObject();
      param.put("ParamName", "RamSize");
      param.put("ParamValue", this.ramSize);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
    // From here on each pair follows RamSize in the array, so Model is always last when present.
    if (!TextUtils.isEmpty(this.clientVersion))
    {
      param = new JSONObject();
      param.put("ParamName", "ClientVersion");
      param.put("ParamValue", this.clientVersion);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
    if (!TextUtils.isEmpty(this.terminalType))
    {
      param = new JSONObject();
      param.put("ParamName", "TerminalType");
      param.put("ParamValue", this.terminalType);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
    if (!TextUtils.isEmpty(this.resolution))
    {
      param = new JSONObject();
      param.put("ParamName", "Resolution");
      param.put("ParamValue", this.resolution);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
    if (!TextUtils.isEmpty(this.model))
    {
      param = new JSONObject();
      param.put("ParamName", "Model");
      param.put("ParamValue", this.model);
      params.put(param);
      this.paramCount = (1 + this.paramCount);
    }
    return params;
  }

  public final void setOsVersion(String osVersion)
  {
    this.osVersion = osVersion;
  }

  public final void setImsi(String imsi)
  {
    this.imsi = imsi;
  }

  public final void setSmsc(String smsc)
  {
    this.smsc = smsc;
  }

  public final void setClientVersion(String clientVersion)
  {
    this.clientVersion = clientVersion;
  }

  public final void setTerminalType(String terminalType)
  {
    this.terminalType = terminalType;
  }

  public final void setResolution(String resolution)
  {
    this.resolution = resolution;
  }

  public final void setModel(String model)
  {
    this.model = model;
  }
}
