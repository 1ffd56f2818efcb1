/*
 * Rebuilds saved pattern view state from a parcel for action 26; for every other action both
 * methods return null.
 */
package parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import app.lockscreen.handlers.PatternSavedState;

public final class ParcelableCreator implements Parcelable.Creator {
    public final int action;

    public ParcelableCreator(int action) {
        this.action = action;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (action) {
            case 26:
                return new PatternSavedState(parcel);
            default:
                return null;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (action) {
            case 26:
                return new PatternSavedState[size];
            default:
                return null;
        }
    }
}
