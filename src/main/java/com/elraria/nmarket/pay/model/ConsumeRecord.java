package com.elraria.nmarket.pay.model;

import java.io.Serializable;

/**
 * One consumption record; date is yyyyMMddHHmmss.
 */
public final class ConsumeRecord
  implements Serializable
{
  public String date;
  public String content;
  public String ware;
  public String channel;
  public String cp;
  public int amount;

  public final String getDate()
  {
    return this.date;
  }

  public final String getContent()
  {
    return this.content;
  }

  public final String getWare()
  {
    return this.ware;
  }

  public final String getChannel()
  {
    return this.channel;
  }

  public final String getCp()
  {
    return this.cp;
  }

  public final int getAmount()
  {
    return this.amount;
  }
}
