/*
 * Holds one name/value pair as strings, the same shape the buildParams methods write under
 * ParamName and ParamValue keys; toString prints both.
 */
package com.elraria.nmarket.pay.model;

import java.io.Serializable;

public final class ParamPair
  implements Serializable
{
  public String paramName;
  public String paramValue;

  public final String toString()
  {
    return "ParamName:" + this.paramName + " " + "ParamValue:" + this.paramValue;
  }
}
