/*
 * Parcelable.Creator for AndroidAppProcess that delegates unparcelling to
 * AndroidAppProcess.CREATOR. newArray returns a typed array whose entries start as null.
 */
package proc.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaredrummler.android.processes.models.AndroidAppProcess;

public final class AndroidAppProcessCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return AndroidAppProcess.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AndroidAppProcess[size];
    }
}
