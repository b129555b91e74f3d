/*
 * Binder interface with three calls: getId returns a string, U and j return booleans, each may
 * throw RemoteException.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface zze extends IInterface {
    String getId() throws RemoteException;

    boolean U() throws RemoteException;

    boolean j(boolean enabled) throws RemoteException;
}
