/*
 * Holds one charge record as public mutable fields: request source, charge type, card type and
 * number, amounts, fee, balance, time, operator id, status and error code, with getters for four
 * of them.
 */
package com.elraria.nmarket.pay.model;

import java.io.Serializable;

public final class ChargeRecord
  implements Serializable
{
  public int reqSource;
  public int chargeType;
  public String cardType;
  public String cardNo;
  public int pAmount;
  public int ilAmount;
  public int payFee;
  public int balance;
  public String chargeTime;
  public String cpOprId;
  public String status;
  public String errCode;

  public final String getCardType()
  {
    return this.cardType;
  }

  public final int getPAmount()
  {
    return this.pAmount;
  }

  public final String getChargeTime()
  {
    return this.chargeTime;
  }

  public final String getStatus()
  {
    return this.status;
  }

  /**
   * Joins the fields into one space-separated Label:value line; a null string field prints as
   * "null" through string concatenation.
   */
  public final String toString()
  {
    return "CardType:" + this.cardType + " " + "CPOprID:" + this.cpOprId + " " + "CardNo:" + this.cardNo + " " + "ChargeTime:" + this.chargeTime + " " + "CPOprID:" + this.cpOprId + " " + "Status:" + this.status + " " + "ErrCode:" + this.errCode + " " + "ReqSource:" + this.reqSource + " " + "ChargeType:" + this.chargeType + " " + "IlAmount:" + this.ilAmount + " " + "PayFee:" + this.payFee + " " + "Balance:" + this.balance + " " + "PAmount:" + this.pAmount;
  }
}
