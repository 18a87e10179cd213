package app.collections.dao

import androidx.room.Room
import com.yandex.rhythm.db.Database

internal class DatabaseJobCoroutine internal constructor(private val provider: DatabaseProvider) {
    internal fun run(): Database {
        val dbAppContext = provider.application.applicationContext
        val dbBuilder = Room.databaseBuilder(
            dbAppContext,
            Database::class.java,
            "main_database",
        )
        dbBuilder.fallbackToDestructiveMigration()
        val database = dbBuilder.build()
        val now = System.currentTimeMillis()
        val lastDropTimestamp = provider.preferences.lastTableDropMs
        // On the very first run this only records the current time, so the first wipe happens one
        // full dropTablePeriod later.
        if (lastDropTimestamp == 0L) {
            provider.preferences.lastTableDropMs = now
        } else if (now - lastDropTimestamp >= provider.configProvider.config.dropTablePeriod) {
            // The wipe runs before the database is handed out, so callers never see data older
            // than the interval.
            database.clearAllTables()
            provider.preferences.lastTableDropMs = now
        }
        return database
    }
}
