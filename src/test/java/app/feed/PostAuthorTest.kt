package app.feed

import app.AppRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** A tap on a post's author opens the author's business page, which loads that business. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PostAuthorTest {

    @Test
    fun authorTapOpensTheBusinessPage() {
        BackendServer().use { backend ->
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                val post = backend.feed.posts[0]
                assertEquals(post.id, run.feedRows().first())

                // The first shown author name is the first post's.
                run.tap(post.business.name)
                run.settle(2000)
                assertEquals("com.yandex.rhythm.selfpage.BusinessFragment", run.screen?.javaClass?.name)
                assert(backend.log.any { it.startsWith("GET business/${post.business.publicId}?") }) { backend.log.toString() }
            }
        }
    }
}
