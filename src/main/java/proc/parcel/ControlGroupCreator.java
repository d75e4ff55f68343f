package proc.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.randy.alibcextend.utils.models.ControlGroup;

/**
 * Rebuilds ControlGroup objects from a Parcel for the Parcelable machinery.
 */
public final class ControlGroupCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ControlGroup(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed array so callers can cast it to ControlGroup[].
        return new ControlGroup[size];
    }
}
