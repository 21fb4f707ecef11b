/*
 * Holds one fee item's id, URL, tip text, price, count, unit and type as public fields, with
 * getters for four of them and a Label:value toString.
 */
package com.elraria.nmarket.pay.model;

import java.io.Serializable;

public final class FeeInfo
  implements Serializable
{
  public String feeId;
  public String feeUrl;
  public String feeTip;
  public int price;
  public int count;
  public int unit;
  public int feeType;

  public FeeInfo()
  {
  }

  /**
   * The argument is ignored; the only difference from the no-arg constructor, which leaves feeType
   * at 0, is that feeType starts at 1.
   */
  public FeeInfo(byte unused)
  {
    this.feeType = 1;
  }

  public final String getFeeId()
  {
    return this.feeId;
  }

  public final String getFeeTip()
  {
    return this.feeTip;
  }

  public final int getFeeType()
  {
    return this.feeType;
  }

  public final int getPrice()
  {
    return this.price;
  }

  public final String toString()
  {
    return "FeeID:" + this.feeId + " " + "FeeUrl:" + this.feeUrl + " " + "FeeTip:" + this.feeTip + " " + "FeeType:" + this.feeType + " " + "Price:" + this.price + " " + "Count:" + this.count + " " + "Unit:" + this.unit;
  }
}
