/*
 * Once the channel service is bound, this reads the channel string over the binder and stores it
 * in the shared static channel field. It then unbinds and starts the app-start report through the
 * manager that owns this connection. The manager's activity, channel and connection must already
 * be set, as bindChannel does before it binds.
 */
package com.elraria.nmarket.pay.api.android;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.elraria.nmarket.pay.transinfo.StatLog;

final class ChannelServiceConnection
  implements ServiceConnection
{
  final StatictiscManager manager;

  ChannelServiceConnection(StatictiscManager manager)
  {
    this.manager = manager;
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder service)
  {
    StatLog.log("acme channle service Connected!");
    try {
      String str = IChannelService$Stub.asInterface(service).getChannel();
      // An empty or null reply stores "", so the report carries an empty channel rather than null.
      if ((!TextUtils.isEmpty(str)) && (str != null))
        StatictiscManager.mChannel = str;
      else
        StatictiscManager.mChannel = "";

      str = "mChannel =" + StatictiscManager.mChannel;
      StatLog.log(str);
    }
    catch (RemoteException e) {
      e.printStackTrace();
    }
    // This runs even when the remote call threw, so the report is still sent once, with the ""
    // that bindChannel put in mChannel before binding.
    this.manager.activity.unbindService(this.manager.connection);
    this.manager.connection = null;
    StatLog.log("unbind");
    this.manager.reportAppStart(this.manager.activity, this.manager.channel);
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    StatLog.log("acme channle service Disconnected!");
  }
}
