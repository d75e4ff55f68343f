/*
 * Parcelable.Creator for Status that delegates reading to Status.CREATOR and builds Status arrays
 * of the requested size.
 */
package proc.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaredrummler.android.processes.models.Status;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return Status.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Status[size];
    }
}
