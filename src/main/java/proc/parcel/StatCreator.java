/*
 * Parcelable.Creator for Stat that delegates reading to Stat.CREATOR and builds Stat arrays of the
 * requested size.
 */
package proc.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaredrummler.android.processes.models.Stat;

public final class StatCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return Stat.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Stat[size];
    }
}
