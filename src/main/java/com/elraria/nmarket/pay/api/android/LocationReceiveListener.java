package com.elraria.nmarket.pay.api.android;

import android.os.Message;
import android.text.TextUtils;

import com.baidu.location.ReceiveListener;
import com.elraria.nmarket.pay.transinfo.StatLog;

final class LocationReceiveListener
  implements ReceiveListener
{
  final StatictiscManager manager;

  LocationReceiveListener(StatictiscManager paramStatictiscManager)
  {
    manager = paramStatictiscManager;
  }

  @Override
  public final void onReceive(String paramString)
  {
    String str1 = StatictiscManager.parseAddress(paramString);
    StatictiscManager localStatictiscManager = this.manager;
    localStatictiscManager.locateCount = (1 + localStatictiscManager.locateCount);
    String str2 = "curTime:" + this.manager.locateCount + " addr" + str1;
    StatLog.log(str2);
    if (TextUtils.isEmpty(str1))
    {
      if (this.manager.locateCount >= 2)
      {
        Message localMessage2 = new Message();
        localMessage2.obj = this.manager.appInfo;
        localMessage2.what = 1;
        this.manager.handler.sendMessage(localMessage2);
        return;
      }

      if (this.manager.locationClient.getLocation() != 0)
      {
        Message localMessage1 = new Message();
        localMessage1.obj = this.manager.appInfo;
        localMessage1.what = 1;
        this.manager.handler.sendMessage(localMessage1);
        return;
      }
    }
    else
    {
    	Message localMessage = new Message();
      this.manager.appInfo.area = str1;
      localMessage.obj = this.manager.appInfo;
      localMessage.what = 1;
      this.manager.handler.sendMessage(localMessage);
    }
  }
}
