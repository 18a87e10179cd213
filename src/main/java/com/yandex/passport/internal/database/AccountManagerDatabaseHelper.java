package com.yandex.passport.internal.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

import com.yandex.passport.legacy.LegacyLogger;

/**
 * Opens the AccountManager.db file at schema version 2 without creating or migrating tables.
 */
public final class AccountManagerDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "AccountManager.db";

    public static final String[] TOKEN_COLUMNS = {"token"};

    @NonNull
    public final Context context;

    public AccountManagerDatabaseHelper(@NonNull Context context) {
        super(context, "AccountManager.db", null, 2);
        this.context = context;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(@NonNull SQLiteDatabase sQLiteDatabase) {
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(@NonNull SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
    }

    public final void dropClientTokenByValue(@NonNull String clientTokenValue) {
        LegacyLogger.log("dropClientTokenByTokenValue");
        // Checked first so that getWritableDatabase() does not create an empty database file when
        // none exists.
        if (!isDatabaseFilePresent()) {
            return;
        }
        SQLiteDatabase writableDatabase = getWritableDatabase();
        String[] selectionArgs = {clientTokenValue};
        // Deletes every row whose token equals the value and logs how many rows went; zero matches
        // deletes nothing.
        LegacyLogger.log("dropClientTokenByTokenValue: rows=" + writableDatabase.delete("token", "token = ?", selectionArgs));
    }

    public final boolean isDatabaseFilePresent() {
        return this.context.getDatabasePath(DATABASE_NAME).exists();
    }
}
