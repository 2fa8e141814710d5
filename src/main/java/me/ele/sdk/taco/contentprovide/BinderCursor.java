/*
 * Carries an IBinder across a ContentProvider query by storing it, wrapped in BinderParcelable, in
 * the extras Bundle of a MatrixCursor that has no columns or rows. The provider builds a
 * BinderCursor around its binder, and the caller passes the returned cursor to getBinder to unwrap
 * it. BinderParcelable writes and reads the binder as a strong binder reference, so the receiving
 * side gets a reference to the same remote object.
 */
package me.ele.sdk.taco.contentprovide;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class BinderCursor extends MatrixCursor {

    private static final String KEY_BINDER = "binder";

    private Bundle extras = new Bundle();

    public BinderCursor(IBinder binder) {
        super(new String[]{});
        extras.putParcelable(KEY_BINDER, new BinderParcelable(binder));
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }

    public static IBinder getBinder(Cursor cursor) {
        Bundle bundle = cursor.getExtras();
        // Without this class loader the Bundle cannot find BinderParcelable when unparcelling data
        // from another process; a Bundle with no binder entry yields null.
        bundle.setClassLoader(BinderCursor.class.getClassLoader());
        BinderParcelable parcelable = bundle.getParcelable(KEY_BINDER);
        return parcelable != null ? parcelable.binder : null;
    }

    public static class BinderParcelable implements Parcelable {
        private IBinder binder;

        public static final Creator<BinderParcelable> CREATOR = new Creator<BinderParcelable>() {
            @Override
            public BinderParcelable createFromParcel(Parcel parcel) {
                return new BinderParcelable(parcel);
            }

            @Override
            public BinderParcelable[] newArray(int number) {
                return new BinderParcelable[number];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int i) {
            dest.writeStrongBinder(binder);
        }

        public BinderParcelable(IBinder binder) {
            this.binder = binder;
        }

        protected BinderParcelable(Parcel in) {
            binder = in.readStrongBinder();
        }
    }
}
