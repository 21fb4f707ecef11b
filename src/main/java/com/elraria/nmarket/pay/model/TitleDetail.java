package com.elraria.nmarket.pay.model;

import java.io.Serializable;

/**
 * Title and detail text. Null fields print as "null" in toString.
 */
public final class TitleDetail
  implements Serializable
{
  public String title;
  public String detail;

  public final String toString()
  {
    return "Title:" + this.title + " " + "Detail:" + this.detail;
  }
}
