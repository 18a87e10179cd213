/*
 * Builds the Room open helper for this database. When the file is created, the delegate makes the
 * four tables and Room's master table with the identity hash. It drops them on a destructive
 * migration, and on open it records the database and starts the invalidation tracker before the
 * registered callbacks run. The DAOs are built lazily over this database and then reused, and
 * clearAllTables empties the tables listed in TABLES.
 */
package com.yandex.passport.internal.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDao
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDaoImpl
import com.yandex.passport.internal.database.diary.DiaryDao
import com.yandex.passport.internal.database.diary.DiaryDaoImpl
import com.yandex.passport.internal.database.diary.DiaryDatabase
import com.yandex.passport.internal.database.diary.DiaryDatabaseImpl

/**
 * The login SDK's Room database "passport-database" as Room generates it for [PassportDatabase]:
 * the diary's method, parameter and upload tables and the accounts' auth cookies.
 */
class PassportDatabase_Impl : PassportDatabase() {
    /**
     * Each DAO is built on first request, so every caller of a getter shares one instance.
     */
    private val diaryEntryDaoInstance: DiaryDatabase by lazy { DiaryDatabaseImpl(this) }
    private val diaryDaoInstance: DiaryDao by lazy { DiaryDaoImpl(this) }
    private val authCookieDaoInstance: AuthCookieDao by lazy { AuthCookieDaoImpl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Schema version 1; the same identity hash is passed as both the current and the legacy
        // hash that Room compares with the one stored in room_master_table.
        val openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `diary_method` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `isUiMethod` INTEGER NOT NULL, `issuedAt` INTEGER NOT NULL, `uploadId` INTEGER)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `diary_parameter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `methodName` TEXT NOT NULL, `value` TEXT NOT NULL, `issuedAt` INTEGER NOT NULL, `uploadId` INTEGER)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `diary_upload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uploadedAt` INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `auth_cookie` (`uid` TEXT NOT NULL, `cookies` TEXT NOT NULL, PRIMARY KEY(`uid`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Records the identity hash so later opens can check the file against this schema;
                // INSERT OR REPLACE keeps a single row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Relies on TABLES naming every table made in createAllTables apart from
                // room_master_table.
                TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // mDatabase is set first because the tracker and the callbacks both work on the
                // open database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(openCallback).build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    /**
     * Watches the four tables with no shadow tables or views, so observers hear of writes to any
     * of them.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), *TABLES)

    override fun clearAllTables() {
        // Room throws here on the main thread, since the deletes block.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            // Rows of all four tables go together or not at all; the tables themselves stay.
            beginTransaction()
            TABLES.forEach { db.execSQL("DELETE FROM `$it`") }
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    override fun getDiaryEntryDao(): DiaryDatabase = diaryEntryDaoInstance

    override fun getDiaryDao(): DiaryDao = diaryDaoInstance

    internal override fun getAuthCookieDao(): AuthCookieDao = authCookieDaoInstance

    private companion object {
        const val IDENTITY_HASH = "5d1f3c0a8e2b4f6a9c7d1e3b5a7c9e1f"
        val TABLES = arrayOf("diary_method", "diary_parameter", "diary_upload", "auth_cookie")
    }
}
