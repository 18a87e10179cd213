/*
 * Each test writes one subscription row straight through Room into main_database and may preset
 * the last-drop time in AppPrefs. It then builds a DatabaseProvider and reads its database.
 * Whether the row survives, and how the stored time changes, shows whether the provider wiped the
 * tables. Eight days and six days bracket the default period of seven from either side.
 */
package app.collections.dao

import android.app.Application
import androidx.room.Room
import app.config.RhythmConfig
import app.database.DatabaseBuilderProvider
import app.prefs.AppPrefs
import com.yandex.rhythm.db.Database
import debugpanel.KeyboardUtils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import subscription.LocalSubscriptionEntity

/**
 * The main database is wiped when the configured drop period (7 days by default) has passed since
 * the last wipe; the first start only records the time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DatabaseProviderTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun saveSubscription() {
        // allowMainThreadQueries lets the insert run on the test thread; the database is closed
        // afterwards so that the provider opens the same file on its own.
        Room.databaseBuilder(app, Database::class.java, "main_database").allowMainThreadQueries().build().apply {
            // Business id "b1" is the key that subscriptions looks up later.
            localSubscriptionDao().insert(LocalSubscriptionEntity("b1", true, 1L))
            close()
        }
    }

    /**
     * Builds the provider with real collaborators; the tests read the outcome only after this
     * returns the database.
     */
    private fun openThroughProvider(): Database =
        DatabaseProvider(AppPrefs(app), app, DatabaseBuilderProvider(), RhythmConfig(app, KeyboardUtils())).database

    /**
     * Blocks the test thread until the lookup of "b1" finishes on the IO dispatcher.
     */
    private fun subscriptions(database: Database) = runBlocking(Dispatchers.IO) {
        database.localSubscriptionDao().findByBusinessIds(arrayListOf("b1"))
    }

    @Test
    fun firstStartKeepsTheDataAndRecordsTheTime() {
        saveSubscription()

        val database = openThroughProvider()

        assertEquals(1, subscriptions(database).size)
        // A positive time shows that the first start stored one while keeping the row.
        assertTrue(AppPrefs(app).lastTableDropMs > 0L)
    }

    @Test
    fun tablesAreDroppedOnceTheDropPeriodHasPassed() {
        saveSubscription()
        // 8 days is more than the 7-day default, so a drop is due.
        val eightDaysAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8)
        AppPrefs(app).lastTableDropMs = eightDaysAgo

        val database = openThroughProvider()

        assertTrue(subscriptions(database).isEmpty())
        // The stored time moves past the preset value, which shows the wipe was recorded.
        assertTrue(AppPrefs(app).lastTableDropMs > eightDaysAgo)
    }

    @Test
    fun dataIsKeptWithinTheDropPeriod() {
        saveSubscription()
        // 6 days is less than 7, so no drop is due.
        val sixDaysAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6)
        AppPrefs(app).lastTableDropMs = sixDaysAgo

        val database = openThroughProvider()

        assertEquals(1, subscriptions(database).size)
        // The stored time is exactly the preset value, so the provider neither dropped the tables
        // nor rewrote the time.
        assertEquals(sixDaysAgo, AppPrefs(app).lastTableDropMs)
    }
}
