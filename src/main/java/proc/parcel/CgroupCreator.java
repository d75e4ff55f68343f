package proc.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.randy.alibcextend.utils.models.Cgroup;

/**
 * Creator for Cgroup; reading from the Parcel is done by Cgroup's constructor.
 */
public final class CgroupCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Cgroup(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed array so a cast to Cgroup[] succeeds.
        return new Cgroup[size];
    }
}
