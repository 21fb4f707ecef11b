/*
 * Describes one payment option (account code, description, amount, discount defaulting to 100) and
 * offers two static checks against PayTypeConfig: isInPayTypeList tests membership in payTypes,
 * while isPayTypeSupported tests itemPayTypes and, for types 3, 4 and 5, also the device IMSI read
 * through NetworkUtils.
 */
package com.elraria.nmarket.pay.model;

import android.content.Context;
import android.text.TextUtils;

import com.elraria.nmarket.pay.nduoasecservice.utils.NetworkUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.PayTypeConfig;

import java.io.Serializable;

public final class PaymentOption
  implements Serializable
{
  public int payAccount;
  public String payAccountDesc;
  public int amount;
  public int discount = 100;

  /**
   * Scans itemPayTypes for the first entry equal to payType; if none matches, false is returned.
   * Types other than 3, 4 and 5 count as supported just by being listed.
   */
  public static boolean isPayTypeSupported(int payType, Context context)
  {
    boolean supported = false;
    int index = 0;
    while (index < PayTypeConfig.itemPayTypes.length)
    {
      int itemPayType = PayTypeConfig.itemPayTypes[index];
      if (itemPayType != payType)
      {
        index++;
        continue;
      }
      // debug texts, built but never output
      String payTypeText = "itemPaytype = " + itemPayType;
      String imsiText = "imsi = " + NetworkUtils.getImsi(context);
      // When the NetworkUtils IMSI check fails for type 3, the else branch leaves supported false,
      // because 3 is excluded from the final test.
      if ((itemPayType == 3) && (NetworkUtils.isChinaMobileImsi(NetworkUtils.getImsi(context))))
      {
        supported = true;
      }
      else
      {
        // pay type 4 needs an IMSI starting with 46001, pay type 5 one starting with 46003
        if (itemPayType == 4)
        {
          String imsi = NetworkUtils.getImsi(context);
          if ((!TextUtils.isEmpty(imsi)) && (imsi.startsWith("46001")))
            return true;
        }
        if (itemPayType == 5)
        {
          String imsi = NetworkUtils.getImsi(context);
          if ((!TextUtils.isEmpty(imsi)) && (imsi.startsWith("46003")))
            return true;
        }
        // Reached by 4 or 5 only after their prefix test failed, so listed type 4 with an IMSI
        // starting 46003 returns false.
        if ((itemPayType != 3) && (itemPayType != 4) && (itemPayType != 5))
          supported = true;
      }
      break;
    }
    return supported;
  }

  /**
   * Linear scan of payTypes, an array separate from itemPayTypes, with no IMSI check.
   */
  public static boolean isInPayTypeList(int payType)
  {
    boolean found = false;
    for (int index = 0; index < PayTypeConfig.payTypes.length; index++)
    {
      if (PayTypeConfig.payTypes[index] == payType)
      {
        found = true;
        break;
      }
    }
    return found;
  }

  public final int getPayAccount()
  {
    return this.payAccount;
  }

  public final void setAmount(int amount)
  {
    this.amount = amount;
  }

  public final String getPayAccountDesc()
  {
    return this.payAccountDesc;
  }

  public final int getDiscount()
  {
    return this.discount;
  }

  public final int getAmount()
  {
    return this.amount;
  }

  public final String toString()
  {
    return " " + "PayAccount:" + this.payAccount + " " + "PayAccountDesc:" + this.payAccountDesc + " " + "Amount:" + this.amount + " " + "Discount:" + this.discount;
  }
}
