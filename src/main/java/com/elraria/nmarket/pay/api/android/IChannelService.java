/*
 * Binder interface with a single call that returns a channel string and may throw RemoteException
 * across processes.
 */
package com.elraria.nmarket.pay.api.android;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IChannelService extends IInterface
{
  public abstract String getChannel()
    throws RemoteException;
}
