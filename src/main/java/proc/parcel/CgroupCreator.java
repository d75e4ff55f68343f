/*
 * Parcelable.Creator for Cgroup that delegates reading to Cgroup.CREATOR. newArray returns a
 * Cgroup array with null entries.
 */
package proc.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaredrummler.android.processes.models.Cgroup;

public final class CgroupCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return Cgroup.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Cgroup[size];
    }
}
