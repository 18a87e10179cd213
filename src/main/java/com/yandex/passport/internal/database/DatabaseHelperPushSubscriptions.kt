/*
 * Builds a PushSubscriptionDao over the helper's database that stores one token hash per
 * serialized uid. Each property access makes a new object. Every operation goes through database,
 * which first creates the table, and the lookups are built on a full read of the table.
 */
package com.yandex.passport.internal.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.yandex.passport.internal.dao.PushSubscriptionDao
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.push.PushSubscription

/** The "push_subscriptions" table: one row per subscribed account, made on first use. */
internal val DatabaseHelper.pushSubscriptionDao: PushSubscriptionDao
    get() = object : PushSubscriptionDao {
        private val database: SQLiteDatabase
            get() = writableDatabase.apply {
                // Runs on every access, so each operation finds the table present; IF NOT EXISTS
                // makes repeats harmless.
                execSQL("CREATE TABLE IF NOT EXISTS push_subscriptions (uid TEXT PRIMARY KEY, token_hash TEXT NOT NULL)")
            }

        override fun addSubscription(subscription: PushSubscription) {
            val values = ContentValues().apply {
                put("uid", subscription.uid.toSerializedString())
                put("token_hash", subscription.tokenHash)
            }
            // uid is the primary key, so a new subscription for an account replaces its old token
            // hash.
            database.insertWithOnConflict("push_subscriptions", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }

        override fun deleteSubscriptions(uid: Uid) {
            database.delete("push_subscriptions", "uid = ?", arrayOf(uid.toSerializedString()))
        }

        override fun getSubscriptions(): ArrayList<PushSubscription> =
            database.query("push_subscriptions", arrayOf("uid", "token_hash"), null, null, null, null, null).use { cursor ->
                ArrayList<PushSubscription>().apply {
                    while (cursor.moveToNext()) {
                        // Rows whose uid Uid.parse turns into null are skipped.
                        Uid.parse(cursor.getString(0))?.let { add(PushSubscription(it, cursor.getString(1))) }
                    }
                }
            }

        // Compares the stored row for that uid with the given one, using PushSubscription's
        // equality.
        override fun hasSubscription(subscription: PushSubscription): Boolean =
            getSubscription(subscription.uid) == subscription

        // Reads the whole table and takes the first row with that uid; at most one exists, since
        // uid is the key.
        override fun getSubscription(uid: Uid): PushSubscription? =
            getSubscriptions().firstOrNull { it.uid == uid }
    }
