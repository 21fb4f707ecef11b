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
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try {
      localParcel1.writeInterfaceToken("com.elraria.nmarket.aidl.IChannelService");
      this.remote.transact(1, localParcel1, localParcel2, 0);
      localParcel2.readException();
      String str = localParcel2.readString();
      return str;
    }
    finally {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }
}
