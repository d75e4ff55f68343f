/*
 * Parcelable.Creator for ProcFile that delegates reading to ProcFile.CREATOR. newArray returns a
 * ProcFile array with null entries.
 */
package proc.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaredrummler.android.processes.models.ProcFile;

public final class ProcFileCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return ProcFile.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ProcFile[size];
    }
}
