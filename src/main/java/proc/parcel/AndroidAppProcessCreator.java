package proc.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.randy.alibcextend.utils.models.AndroidAppProcess;

/**
 * Rebuilds AndroidAppProcess objects from a Parcel for the Parcelable machinery.
 */
public final class AndroidAppProcessCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AndroidAppProcess(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed array so callers can cast it to AndroidAppProcess[].
        return new AndroidAppProcess[size];
    }
}
