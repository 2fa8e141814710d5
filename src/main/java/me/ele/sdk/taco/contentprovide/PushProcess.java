package me.ele.sdk.taco.contentprovide;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import me.ele.foundation.AppInfo;

public class PushProcess extends ContentProvider {
    private static final String TAG = "PushProcess";

    /**
     * Shared by all callers in this process; it is set once linkToDeath succeeds and cleared by
     * the recipient before it reconnects.
     */
    private static boolean bound = false;

    public static void connectBinder() {
        IBinder.DeathRecipient recipient = null;
        if (!bound) {
            final Context context = AppInfo.getContext();
            Uri uri = Uri.parse(
                    "content://" + context.getPackageName() + ".push.process");
            // Resolving the provider makes the system start its hosting process if it is not
            // running; query below ignores every argument.
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.getExtras() != null) {
                // The binder is not kept; it is used only to register the death recipient.
                final IBinder binder = BinderCursor.getBinder(cursor);
                if (binder != null) {
                    try {
                        recipient = new IBinder.DeathRecipient() {
                            @Override
                            public void binderDied() {
                                bound = false;
                                binder.unlinkToDeath(this, 0);
                                // Queries the provider again and links a new recipient to the
                                // binder it returns.
                                connectBinder();
                            }
                        };
                        binder.linkToDeath(recipient, 0);
                        bound = true;
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        binder.unlinkToDeath(recipient, 0);
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private PushProcessBase binderProvider;

    @Override
    public boolean onCreate() {
        binderProvider = new PushProcessBase();
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection,
            @Nullable String selection,
            @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return new BinderCursor(binderProvider);
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection,
            @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values,
            @Nullable String selection,
            @Nullable String[] selectionArgs) {
        return 0;
    }
}
