package com.google.android.gms.internal.ads_identifier;

import android.os.Parcel;

/** Stand-in for the parcel helper of play-services-ads-identifier: booleans as ints. */
public final class zzc {
    private zzc() {
    }

    public static boolean zza(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    public static void zza(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }
}
