package app.feed

import android.view.View
import android.widget.TextView
import app.AppRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.ads.AdContent
import stubs.ads.AdService
import stubs.backend.BackendServer
import stubs.backend.startState

/**
 * Native ads in the home feed from the start: the backend's config turns the feed_ad flag on and
 * names the ad unit; the home feed has an ad row before its 11th and 21st rows (the flag's default
 * positions), and each ad row shows an ad from the loader's pool, which the first ad row starts
 * filling from the ad service's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedAdsTest {

    private fun BackendServer.turnFeedAdsOn() {
        startState.flags["feed_ad"] = """{"enabled":true,"ad_unit_id":"R-M-TEST-1"}"""
    }

    /** The ad row at [position] once the list has scrolled to it, or null when it shows no ad. */
    private fun AppRun.adRowAt(position: Int): View? {
        scrollTo(position - 1)
        scrollTo(position)
        return feedList().findViewHolderForAdapterPosition(position)!!.itemView.takeIf { it.visibility == View.VISIBLE && it.height > 0 }
    }

    private fun AppRun.scrollTo(position: Int) {
        feedList().scrollToPosition(position)
        settle(2000)
    }

    private fun View.text(asset: String) = findViewWithTag<TextView>(asset).text.toString()

    @Test
    fun homeFeedShowsTheServedAdsBetweenPosts() {
        BackendServer().use { backend ->
            backend.turnFeedAdsOn()
            AdService.put("R-M-TEST-1", listOf(AdContent("Garden chairs", "Teak, for any weather", "garden.example", "Buy")))
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                assertEquals(null, run.adRowAt(10))
                run.scrollTo(11)
                // The linear feed keeps 20 rows ahead of the post on screen: three pages of 12.
                val posts = backend.feed.posts.take(36).map { it.id }
                assertEquals(posts.take(10) + "FeedAdItem" + posts.subList(10, 19) + "FeedAdItem" + posts.subList(19, 28) + "FeedAdItem" + posts.drop(28), run.feedRows())
                val ad = run.adRowAt(20)!!
                assertEquals(listOf("Garden chairs", "Teak, for any weather", "garden.example", "Buy"), listOf("title", "body", "domain", "call_to_action").map { ad.text(it) })
                assertEquals(listOf("R-M-TEST-1 2"), AdService.requests.distinct())
                // A tap on the ad's call to action opens its link in another app.
                run.tap("Buy")
                run.follow()
                assertEquals(listOf("https://garden.example"), run.outside.map { it.dataString })
            }
        }
    }

    @Test
    fun twoServedAdsShowOneAfterTheOther() {
        BackendServer().use { backend ->
            backend.turnFeedAdsOn()
            AdService.put("R-M-TEST-1", listOf(AdContent("Title1", "Body1", "one.example", "Open"), AdContent("Title2", "Body2", "two.example", "Go")))
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                assertEquals(null, run.adRowAt(10))
                assertEquals(listOf("Title1", "Title2"), listOf(20, 30).map { run.adRowAt(it)!!.text("title") })
            }
        }
    }

    @Test
    fun withoutAdsTheAdRowsShowNothing() {
        BackendServer().use { backend ->
            backend.turnFeedAdsOn()
            // The ad service's stand-in lives as long as the test JVM: an earlier test's ads go.
            AdService.put("R-M-TEST-1", emptyList())
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                assertEquals(null, run.adRowAt(10))
                run.scrollTo(11)
                assertEquals(null, run.adRowAt(20))
                assert(AdService.requests.size >= 2) { AdService.requests.toString() }
            }
        }
    }
}
