package app.collections.dao

import android.app.Application
import app.prefs.AppPrefs
import app.config.RhythmConfig
import app.database.DatabaseBuilderProvider
import com.yandex.rhythm.db.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

class DatabaseProvider(
    val preferences: AppPrefs,
    val application: Application,
    val databaseBuilderProvider: DatabaseBuilderProvider,
    val configProvider: RhythmConfig,
) {
    /**
     * The build starts on the IO dispatcher as soon as the provider is constructed, not when the
     * database is first used.
     */
    val job: Deferred<Database> = CoroutineScope(Dispatchers.IO).async { DatabaseJobCoroutine(this@DatabaseProvider).run() }

    // Blocks the first caller until the background build has finished.
    private val databaseLazy = lazy(LazyThreadSafetyMode.NONE) {
        runBlocking { DatabaseInitCoroutine(this@DatabaseProvider).run() }
    }

    val database: Database by databaseLazy

    // Writes the write-ahead log back into the database file, so later reads see every committed
    // change.
    fun flush() {
        database.openHelper.writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close()
    }
}
