/*
 * Parcelable creator that rebuilds PagerSlidingTabStrip.SavedState objects from a Parcel and
 * allocates typed arrays of them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import app.theme.view.PagerSlidingTabStrip;

public final class SavedStateCreator implements Parcelable.Creator<PagerSlidingTabStrip.SavedState> {
    @Override
    public PagerSlidingTabStrip.SavedState createFromParcel(Parcel in) {
        // Reading the fields is left to the SavedState Parcel constructor.
        return new PagerSlidingTabStrip.SavedState(in);
    }

    @Override
    public PagerSlidingTabStrip.SavedState[] newArray(int size) {
        return new PagerSlidingTabStrip.SavedState[size];
    }
}
