/*
 * Parcelable.Creator for ControlGroup that delegates reading to ControlGroup.CREATOR and builds
 * ControlGroup arrays of the requested size.
 */
package proc.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaredrummler.android.processes.models.ControlGroup;

public final class ControlGroupCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return ControlGroup.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ControlGroup[size];
    }
}
