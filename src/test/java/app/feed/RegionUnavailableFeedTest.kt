package app.feed

import android.widget.TextView
import app.AppRun
import com.yandex.rhythm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The home feed when the backend answers that its content is unavailable in the user's region
 * (HTTP 451): the feed's notice for that, not the retry of a failed page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class RegionUnavailableFeedTest {

    @Test
    fun unavailableRegionShowsTheFeedsNotice() {
        BackendServer().use { backend ->
            backend.feed.feedError = 451
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                val notice = run.find("container_simple_text") as TextView?
                assertEquals(run.dump(), run.activity.getString(R.string.feed_region_unavailable), notice?.text?.toString())
                assertNull(run.find("container_feed_load_error"))
                assertEquals(emptyList<String>(), run.feedRows())
                assert(backend.log.any { it.startsWith("GET feed?amount=12") }) { backend.log.toString() }
            }
        }
    }
}
