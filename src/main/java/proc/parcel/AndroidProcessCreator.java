/*
 * Parcelable.Creator for AndroidProcess that delegates reading to AndroidProcess.CREATOR and
 * builds AndroidProcess arrays of the requested size.
 */
package proc.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaredrummler.android.processes.models.AndroidProcess;

public final class AndroidProcessCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return AndroidProcess.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AndroidProcess[size];
    }
}
