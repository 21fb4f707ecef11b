package com.elraria.nmarket.pay.api.android;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IChannelService$Stub extends Binder
  implements IChannelService
{
  public IChannelService$Stub()
  {
	  attachInterface(this, "com.elraria.nmarket.aidl.IChannelService");
  }

  public static IChannelService asInterface(IBinder paramIBinder)
  {
    if (paramIBinder == null)
      return null;
    IInterface localIInterface = paramIBinder.queryLocalInterface("com.elraria.nmarket.aidl.IChannelService");
    if ((localIInterface != null) && ((localIInterface instanceof IChannelService)))
      return (IChannelService)localIInterface;
    return new RemoteChannelProxy(paramIBinder);
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }

  @Override
  public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
    throws RemoteException
  {
	boolean flag = true;
    switch (paramInt1)
    {
    case 1:
    {
      paramParcel1.enforceInterface("com.elraria.nmarket.aidl.IChannelService");
      String str = getChannel();
      paramParcel2.writeNoException();
      paramParcel2.writeString(str);
      break;
    }
    // IBinder.INTERFACE_TRANSACTION
    case 1598968902:
      paramParcel2.writeString("com.elraria.nmarket.aidl.IChannelService");
      break;
    default:
      flag = super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
      break;
    }
    return flag;
  }
}
