/*
 * Implements zze over an IBinder, passing the advertising-ID service interface descriptor to the
 * zza constructor. Each method sends a numbered call, 1 for getId, 6 for U and 2 for j, reads one
 * value from the returned Parcel and recycles it only afterwards, since a recycled Parcel must not
 * be read.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzg extends zza implements zze {
    public zzg(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final boolean U() throws RemoteException {
        Parcel reply = zza(6, zza());
        boolean result = zzc.zza(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel reply = zza(1, zza());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final boolean j(boolean enabled) throws RemoteException {
        Parcel parcel = zza();
        // the request always carries true, whatever the argument
        zzc.zza(parcel, true);
        parcel = zza(2, parcel);
        boolean result = zzc.zza(parcel);
        parcel.recycle();
        return result;
    }
}
