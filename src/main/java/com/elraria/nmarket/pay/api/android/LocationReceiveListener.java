/*
 * Receives location results for StatictiscManager and decides when the pending app-start record
 * goes to the manager's handler as message 1. A parsed address is stored in the record's area
 * before sending. An empty result requests another fix through getLocation. After the second empty
 * result, or when that request returns non-zero, the record is sent without an area.
 */
package com.elraria.nmarket.pay.api.android;

import android.os.Message;
import android.text.TextUtils;

import com.baidu.location.ReceiveListener;
import com.elraria.nmarket.pay.transinfo.StatLog;

final class LocationReceiveListener
  implements ReceiveListener
{
  final StatictiscManager manager;

  LocationReceiveListener(StatictiscManager manager)
  {
    this.manager = manager;
  }

  @Override
  public final void onReceive(String result)
  {
    String address = StatictiscManager.parseAddress(result);
    // Counts callbacks since reportAppStart reset it to 0; only empty results are limited by it.
    this.manager.locateCount = (1 + this.manager.locateCount);
    String log = "curTime:" + this.manager.locateCount + " addr" + address;
    StatLog.log(log);
    if (TextUtils.isEmpty(address))
    {
      if (this.manager.locateCount >= 2)
      {
        Message message = new Message();
        message.obj = this.manager.appInfo;
        message.what = 1;
        this.manager.handler.sendMessage(message);
        return;
      }

      // Zero means a new request is pending, so nothing is sent and the next callback decides. For
      // example, an empty first result (count 1) retries, and an empty second result (count 2)
      // sends.
      if (this.manager.locationClient.getLocation() != 0)
      {
        Message message = new Message();
        message.obj = this.manager.appInfo;
        message.what = 1;
        this.manager.handler.sendMessage(message);
        return;
      }
    }
    else
    {
    	Message message = new Message();
      this.manager.appInfo.area = address;
      message.obj = this.manager.appInfo;
      message.what = 1;
      this.manager.handler.sendMessage(message);
    }
  }
}
