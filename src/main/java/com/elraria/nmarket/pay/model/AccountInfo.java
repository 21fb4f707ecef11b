/*
 * Holds one account's id, type, status, amount and description as public mutable fields, and
 * toString joins them into a single space-separated Label:value line.
 */
package com.elraria.nmarket.pay.model;

import java.io.Serializable;

public final class AccountInfo
  implements Serializable
{
  public String accountId;
  public int accountType;
  public String status;
  public int amount;
  public String accountDesc;

  public final String toString()
  {
    return "AccountID:" + this.accountId + " " + "Status:" + this.status + " " + "AccountDesc:" + this.accountDesc + " " + "AccountType:" + this.accountType + " " + "Amount:" + this.amount;
  }
}
