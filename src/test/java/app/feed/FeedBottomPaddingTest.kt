package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.AppRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The home feed keeps its last post above the bottom bar: the bar publishes its height, and the
 * feed's list takes it as its bottom padding.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedBottomPaddingTest {

    @Test
    fun feedListIsPaddedByTheBottomBarHeight() {
        BackendServer().use { backend ->
            AppRun(backend, "https://yandex.ru/rhythm/feed").use { run ->
                run.settle(5000)
                val feedList = run.find("feedList") as RecyclerView
                val barHeight = run.find("stubs")!!.layoutParams.height
                assert(barHeight > 0) { run.dump() }
                assertEquals(barHeight, feedList.paddingBottom)
            }
        }
    }
}
