package app.feed

import app.AppRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** A post's link opens the home feed at that post: its first page starts with the linked post. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PostLinkTest {

    @Test
    fun postLinkShowsThatPostFirst() {
        BackendServer().use { backend ->
            AppRun(backend, "https://yandex.ru/rhythm/posts/p7").use { run ->
                run.settle(5000)
                assertEquals(run.dump(), "p7", run.feedRows().firstOrNull())
                assert(backend.log.any { it.startsWith("GET feed?amount=12&first_post_id=p7") }) { backend.log.toString() }
            }
        }
    }
}
