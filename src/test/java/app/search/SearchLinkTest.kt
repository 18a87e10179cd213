package app.search

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.AppRun
import app.feed.childFeedList
import app.feed.postIds
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * A `search?searchType=business&query=` link opens the search tab on its profiles with the found business;
 * a `searchType=post` link opens it on the posts found for its query. The type matches in any case, also
 * on a device with a Turkish locale, where a default-locale lowercase makes "I" a dotless "ı".
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class SearchLinkTest {

    @Test
    fun searchLinksShowTheFoundProfilesAndPosts() {
        BackendServer().use { backend ->
            AppRun(backend, "https://yandex.ru/rhythm/search?searchType=business&query=shop3").use { run ->
                run.settle(5000)
                assertEquals("com.yandex.rhythm.search.SearchFragment", run.screen?.javaClass?.name)
                assert(backend.log.any { it.startsWith("GET business?query=shop3&limit=") }) { backend.log.toString() }
                assertNotNull(run.dump(), run.find("Shop 3"))

                // A `searchType=post` link opens the posts that the backend finds for its query.
                run.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://yandex.ru/rhythm/search?searchType=post&query=Shop%202")))
                run.settle(5000)
                assert(backend.log.any { it.startsWith("GET feed/search?query=Shop%202&") }) { backend.log.toString() }
                val found = backend.feed.posts.filter { it.business === backend.feed.businesses[1] }.map { it.id }
                assertEquals(run.dump(), found, (run.screen as Fragment).childFeedList().postIds())

                // An uppercase type on a device with a Turkish locale.
                val locale = Locale.getDefault()
                try {
                    Locale.setDefault(Locale.forLanguageTag("tr-TR"))
                    run.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://yandex.ru/rhythm/search?searchType=BUSINESS&query=shop1")))
                    run.settle(5000)
                } finally {
                    Locale.setDefault(locale)
                }
                val pager = run.find("search_pager") as ViewPager2
                assertEquals(run.dump(), SearchItem.PROFILES, (pager.adapter as SearchPagerAdapter).items[pager.currentItem])
            }
        }
    }
}
