/*
 * Starts the app against a local backend with a feed link, waits a second, then checks the pulse
 * config that the analytics SDK was activated with. It checks the config's channel, that histogram
 * reporting is on, and that its cold-start timestamp is the very object the application-start
 * component keeps for a cold start.
 */
package app.pulse

import app.AppRun
import app.feed.FEED_LINK
import com.yandex.rhythm.RhythmApplication
import com.yandex.rhythm.di.application.Yatagan
import io.appmetrica.analytics.AppMetricaYandex
import io.appmetrica.analytics.MviMetricsReporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The pulse metrics of the started app: it activates the analytics SDK's pulse with its histogram
 * settings, and the startup metrics are measured from the application's cold start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PulseMetricsTest {

    @Test
    fun startActivatesPulseWithTheColdStartTime() {
        BackendServer().use { backend ->
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(1000)
                // The !! fails the test with a null pointer exception if nothing activated the
                // pulse during the settle.
                val config = AppMetricaYandex.pulseConfig!!
                assertEquals(4, config.channelId)
                assertTrue(config.histogramsReporting)
                val start = RhythmApplication.ComponentProvider.getApplicationStartComponent() as Yatagan.ApplicationStartComponent
                // assertSame, not assertEquals: the config must carry the timestamp instance
                // recorded by the start component, not an equal value taken again.
                assertSame(start.mviTimestamps.timestampFor(MviMetricsReporter.StartupType.COLD), config.mviConfig!!.coldStartTimestamp)
            }
        }
    }
}
