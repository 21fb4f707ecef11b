/*
 * Runs on the looper of the thread that created the manager and acts on two messages. Message 1
 * stops and drops the location client, then starts an AppInfoReportThread with the AppInfo carried
 * in the message. Message 3 unbinds the manager's channel service connection.
 */
package com.elraria.nmarket.pay.api.android;

import android.os.Handler;
import android.os.Message;

import com.elraria.nmarket.pay.api.android.statistics.AppInfo;

final class StatictiscHandler extends Handler
{
  final StatictiscManager manager;

  StatictiscHandler(StatictiscManager manager)
  {
    this.manager = manager;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    switch (msg.what)
    {
    case 1:
      try
      {
        // Location updates are stopped before reporting; any exception while stopping is ignored,
        // so the report thread still starts.
        if (this.manager.locationClient != null)
        {
          this.manager.locationClient.removeReceiveListeners();
          this.manager.locationClient.stop();
          this.manager.locationClient = null;
        }
      }
      catch (Exception ignored)
      {
      }
      if ((msg.obj instanceof AppInfo))
      {
        AppInfo appInfo = (AppInfo)msg.obj;
        AppInfoReportThread thread = new AppInfoReportThread(this.manager, appInfo);
        thread.start();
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
