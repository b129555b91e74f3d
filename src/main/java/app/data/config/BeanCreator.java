/*
 * Rebuilds Bean objects from a Parcel through Bean's Parcel constructor, and sizes Bean arrays for
 * Android's Parcelable framework.
 */
package app.data.config;

import android.os.Parcel;
import android.os.Parcelable;

import net.syvitro.downloader.free.music.net.data.Bean;

public final class BeanCreator implements Parcelable.Creator<Bean> {
    @Override
    public Bean createFromParcel( Parcel in ) {
        return new Bean( in );
    }

    @Override
    public Bean[] newArray( int size ) {
        return new Bean[size];
    }
}
