/*
 * Parcelable.Creator for Statm that delegates reading to Statm.CREATOR. newArray returns a Statm
 * array with null entries.
 */
package proc.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaredrummler.android.processes.models.Statm;

public final class StatmCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return Statm.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Statm[size];
    }
}
