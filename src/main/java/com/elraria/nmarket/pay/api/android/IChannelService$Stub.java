/*
 * Service-side binder base for the channel interface: subclasses supply getChannel, and onTransact
 * answers transaction code 1 by calling it and writing the string into the reply. asInterface is
 * the client entry point. It returns the local object when the interface is registered in this
 * process, or a RemoteChannelProxy that sends the same call across the binder.
 */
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
	  // Registering under this descriptor lets queryLocalInterface in asInterface find this object
	  // in-process.
	  attachInterface(this, "com.elraria.nmarket.aidl.IChannelService");
  }

  public static IChannelService asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface iin = binder.queryLocalInterface("com.elraria.nmarket.aidl.IChannelService");
    if ((iin != null) && ((iin instanceof IChannelService)))
      return (IChannelService)iin;
    return new RemoteChannelProxy(binder);
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
	boolean flag = true;
    switch (code)
    {
    case 1:
    {
      // Code 1 must match the code RemoteChannelProxy sends; the token check rejects parcels
      // written for another interface.
      data.enforceInterface("com.elraria.nmarket.aidl.IChannelService");
      String channel = getChannel();
      reply.writeNoException();
      reply.writeString(channel);
      break;
    }
    // IBinder.INTERFACE_TRANSACTION
    case 1598968902:
      reply.writeString("com.elraria.nmarket.aidl.IChannelService");
      break;
    default:
      // Codes not handled here go to Binder's own handling, and its result is returned.
      flag = super.onTransact(code, data, reply, flags);
      break;
    }
    return flag;
  }
}
