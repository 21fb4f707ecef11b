package com.elraria.nmarket.pay.api.android;

import android.os.Handler;
import android.os.Message;

import com.elraria.nmarket.pay.api.android.statistics.AppInfo;

final class StatictiscHandler extends Handler
{
  final StatictiscManager manager;

  StatictiscHandler(StatictiscManager paramStatictiscManager)
  {
    manager = paramStatictiscManager;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    switch (paramMessage.what)
    {
    case 1:
      try
      {
        if (this.manager.locationClient != null)
        {
          this.manager.locationClient.removeReceiveListeners();
          this.manager.locationClient.stop();
          this.manager.locationClient = null;
        }
      }
      catch (Exception localException1)
      {
      }
      if ((paramMessage.obj instanceof AppInfo))
      {
        AppInfo localAppInfo = (AppInfo)paramMessage.obj;
        AppInfoReportThread localThread = new AppInfoReportThread(this.manager, localAppInfo);
        localThread.start();
      }
      break;
    case 3:
      this.manager.activity.unbindService(this.manager.connection);
      break;
    default:
      break;
    }
  }
}
