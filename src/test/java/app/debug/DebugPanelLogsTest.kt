/*
 * Opens the settings tab's Log page, taps SEND LOGS, and catches the chooser among the started
 * activities. It then unwraps the inner send intent and compares its stream URI with the single
 * archive in the cache. Finally it taps CLEAR LOGS and waits until no archive is left.
 */
package app.debug

import android.content.Intent
import android.net.Uri
import app.AppRun
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The debug panel's settings tab, Log page: "SEND LOGS" zips the logs into logs_*.zip and opens the
 * share chooser with it; "CLEAR LOGS" deletes the archives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class DebugPanelLogsTest {

    @Test
    fun sendLogsSharesTheArchiveAndClearDeletesIt() {
        BackendServer().use { backend ->
            AppRun(backend, "https://yandex.ru/rhythm/debug").use { run ->
                val app = RuntimeEnvironment.getApplication()
                // Lists cache/logs entries named logs_*.zip. orEmpty turns a null from listFiles,
                // such as for a missing directory, into an empty array.
                fun archives() = File(app.cacheDir, "logs").listFiles { _, name -> name.startsWith("logs_") && name.endsWith(".zip") }.orEmpty()
                run.settle(4000)
                run.tap("SETTINGS")
                run.settleUntil { run.shows("Log") }
                run.tap("Log")
                run.settleUntil { run.shows("SEND LOGS") }
                run.tap("SEND LOGS")
                var chooser: Intent? = null
                run.settleUntil {
                    // Drains the started-activity queue until a chooser appears. generateSequence
                    // stops at the first null, and any non-chooser activities it passes are
                    // consumed.
                    chooser = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
                    chooser != null
                }
                // The chooser carries the share intent in EXTRA_INTENT; the typed
                // getParcelableExtra overload is available on the configured SDK 35.
                val share = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
                val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
                assert(share.action == Intent.ACTION_SEND)
                assert(uri.authority == app.packageName + ".fileprovider")
                // The shared URI's last segment must name the one archive on disk, and no other
                // archive may exist beside it.
                assert(archives().map { it.name } == listOf(uri.lastPathSegment))
                run.tap("CLEAR LOGS")
                run.settleUntil { archives().isEmpty() }
                assert(archives().isEmpty())
            }
        }
    }
}
