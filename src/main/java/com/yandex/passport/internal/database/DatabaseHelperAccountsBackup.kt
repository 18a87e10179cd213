/*
 * Keeps a copy of the account rows in accounts_backup, one row per account name, inside the same
 * database. A save wipes and rewrites the whole table, and a read returns every row. Both first
 * create the table when it is missing, so neither relies on the helper's onCreate.
 */
package com.yandex.passport.internal.database

import android.content.ContentValues
import com.yandex.passport.internal.AccountRow

/*
 * The backup copy of the device accounts, from which accounts the account manager lost are put
 * back (see AccountsBackuper).
 */

private const val TABLE = "accounts_backup"

private fun DatabaseHelper.ensureAccountsBackupTable() {
    writableDatabase.execSQL(
        "CREATE TABLE IF NOT EXISTS $TABLE (name TEXT NOT NULL PRIMARY KEY, master_token TEXT, uid TEXT, " +
            "user_info_body TEXT, user_info_meta TEXT, stash TEXT)"
    )
}

/** Replaces the backup with [rows], in one transaction. */
internal fun DatabaseHelper.saveAccountsBackup(rows: List<AccountRow>) {
    ensureAccountsBackupTable()
    val db = writableDatabase
    // The delete and the inserts share one transaction. endTransaction in finally rolls everything
    // back unless setTransactionSuccessful was reached, so a failure leaves the previous backup
    // intact.
    db.beginTransaction()
    try {
        // An empty list still clears the table, leaving an empty backup.
        db.delete(TABLE, null, null)
        for (row in rows) {
            val values = ContentValues().apply {
                put("name", row.name)
                put("master_token", row.masterToken)
                put("uid", row.uid)
                put("user_info_body", row.userInfoBody)
                put("user_info_meta", row.userInfoMeta)
                put("stash", row.stashBody)
            }
            // name is the primary key, so a second row with the same name fails to insert; insert
            // returns -1 for it and the loop goes on.
            db.insert(TABLE, null, values)
        }
        db.setTransactionSuccessful()
    } finally {
        db.endTransaction()
    }
}

/** The accounts of the last backup. */
internal fun DatabaseHelper.readAccountsBackup(): List<AccountRow> {
    ensureAccountsBackupTable()
    // Columns are read by position in the projection's order; a null column becomes a null field.
    return readableDatabase.query(
        TABLE, arrayOf("name", "master_token", "uid", "user_info_body", "user_info_meta", "stash"),
        null, null, null, null, null
    ).use { cursor ->
        val rows = ArrayList<AccountRow>(cursor.count)
        while (cursor.moveToNext()) {
            rows.add(
                AccountRow(
                    name = cursor.getString(0),
                    masterToken = cursor.getString(1),
                    uid = cursor.getString(2),
                    userInfoBody = cursor.getString(3),
                    userInfoMeta = cursor.getString(4),
                    stashBody = cursor.getString(5),
                )
            )
        }
        rows
    }
}
