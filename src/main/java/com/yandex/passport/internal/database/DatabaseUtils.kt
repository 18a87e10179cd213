/*
 * Helpers that read typed columns from a Cursor, turn SQL errors from insert and replace into a
 * logged -1 result, and map an AccountRow onto ContentValues keyed by column name. The Cursor
 * readers look up the column by name on every call, so a missing column throws instead of giving a
 * default.
 */
package com.yandex.passport.internal.database

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import com.yandex.passport.internal.AccountRow
import logging.LogLevel
import logging.Logger

/**
 * Any positive stored integer counts as true, while zero and negative values give false. An absent
 * column throws IllegalArgumentException.
 */
fun Cursor.readBoolean(column: String): Boolean {
    return this.getInt(this.getColumnIndexOrThrow(column)) > 0
}

/**
 * Returns null when the stored value is SQL NULL.
 */
fun Cursor.readString(column: String): String? {
    return this.getString(this.getColumnIndexOrThrow(column))
}

/** Inserts a row; logs the failure and returns -1 if the insert throws. */
fun SQLiteDatabase.insertOrLog(table: String, nullColumnHack: String?, values: ContentValues): Long {
    return try {
        this.insertOrThrow(table, nullColumnHack, values)
    } catch (e: SQLException) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.ERROR, null, "Error inserting", e)
        }
        -1
    }
}

/** Replaces a row; logs the failure and returns -1 if the replace throws. */
fun SQLiteDatabase.replaceOrLog(table: String, values: ContentValues): Long {
    return try {
        this.replaceOrThrow(table, null, values)
    } catch (e: SQLException) {
        // The logger is called only when it is enabled, but -1 is returned either way.
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.ERROR, null, "Error replacing", e)
        }
        -1
    }
}

/**
 * Copies nine account fields under keys that must match the table's column names. No row id is
 * put, and null fields become NULL columns.
 */
fun AccountRow.toContentValues(): ContentValues {
    val result = ContentValues()
    result.put("name", name)
    result.put("master_token_value", masterTokenValue)
    result.put("uid", uid)
    result.put("user_info_body", userInfoBody)
    result.put("user_info_meta", userInfoMeta)
    result.put("stash_body", stashBody)
    result.put("legacy_account_type", legacyAccountType)
    result.put("legacy_affinity", legacyAffinity)
    result.put("legacy_extra_data_body", legacyExtraDataBody)
    return result
}
