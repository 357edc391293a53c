package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.BackStackState;

public final class BackStackStateCreator implements Parcelable.Creator<BackStackState> {
    @Override
    public BackStackState createFromParcel(Parcel source) {
        return new BackStackState(source);
    }

    @Override
    public BackStackState[] newArray(int size) {
        return new BackStackState[size];
    }
}
