/*
 * Saves and restores a pattern view's state by writing the pattern string, the aspect ratio and
 * three boolean options into a Parcel after the superclass state. The Parcel constructor reads the
 * fields back in exactly the order writeToParcel writes them. If either method changes, the other
 * must change to match, or the fields will be read into the wrong slots.
 */
package app.lockscreen.handlers;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import parcelables.ParcelableCreator;

public final class PatternSavedState extends View.BaseSavedState {
    /**
     * Android looks up this creator by the field name CREATOR when it restores the state from a
     * Parcel.
     */
    public static final Parcelable.Creator<PatternSavedState> CREATOR = new ParcelableCreator(26);
    public final int aspectRatio;

    public final boolean interactive;
    public final String pattern;

    public final boolean tactileFeedbackEnabled;
    public final boolean stealthMode;

    public PatternSavedState(Parcel parcel) {
        super(parcel);
        this.pattern = parcel.readString();
        this.aspectRatio = parcel.readInt();
        // The booleans travel as boxed values through writeValue and readValue, and unboxing
        // requires each one to be non-null. writeToParcel always writes a non-null Boolean, which
        // meets this.
        this.interactive = (Boolean) parcel.readValue(PatternSavedState.class.getClassLoader());
        this.stealthMode = (Boolean) parcel.readValue(PatternSavedState.class.getClassLoader());
        this.tactileFeedbackEnabled = (Boolean) parcel.readValue(PatternSavedState.class.getClassLoader());
    }

    public PatternSavedState(Parcelable parcelable, String pattern, int aspectRatio, boolean interactive, boolean stealthMode, boolean tactileFeedbackEnabled) {
        super(parcelable);
        this.pattern = pattern;
        this.aspectRatio = aspectRatio;
        this.interactive = interactive;
        this.stealthMode = stealthMode;
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Superclass state is written first because the Parcel constructor calls super(parcel)
        // before it reads these fields.
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.pattern);
        parcel.writeInt(this.aspectRatio);
        parcel.writeValue(Boolean.valueOf(this.interactive));
        parcel.writeValue(Boolean.valueOf(this.stealthMode));
        parcel.writeValue(Boolean.valueOf(this.tactileFeedbackEnabled));
    }
}
