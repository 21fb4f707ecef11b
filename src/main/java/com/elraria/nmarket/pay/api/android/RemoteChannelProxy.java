/*
 * Client-side proxy for the channel interface. getChannel sends transaction 1 with the interface
 * token, rethrows any exception the service wrote into the reply and returns the reply's string.
 * Both parcels are recycled in the finally block, even when the call throws.
 */
package com.elraria.nmarket.pay.api.android;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class RemoteChannelProxy
  implements IChannelService
{
  private IBinder remote;

  RemoteChannelProxy(IBinder remote)
  {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder() {
    return this.remote;
  }

  @Override
  public String getChannel() throws RemoteException {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.elraria.nmarket.aidl.IChannelService");
      this.remote.transact(1, data, reply, 0);
      // Must come before readString, since the service writes the no-exception marker ahead of the
      // string.
      reply.readException();
      String channel = reply.readString();
      return channel;
    }
    finally {
      reply.recycle();
      data.recycle();
    }
  }
}
