/*
 * Finds the first backend post with products and checks that it sits at the same position in the
 * feed. It taps that post's products button, then the second product in the sheet that opens. The
 * app must then start a VIEW intent whose data is that product's URL.
 */
package app.feed

import android.content.Intent
import app.AppRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * A post with products shows its products button, which opens the products sheet; a product there
 * opens the product's page (the clickout).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PostProductsTest {

    @Test
    fun productsButtonOpensTheSheetAndAProductOpensItsPage() {
        BackendServer().use { backend ->
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                // indexOfFirst gives -1 when no post has products, and posts[-1] would throw, so
                // the stub feed must hold such a post.
                val position = backend.feed.posts.indexOfFirst { it.products.isNotEmpty() }
                val post = backend.feed.posts[position]
                // Confirms that the backend index is also the row index used for the view lookups
                // below.
                assertEquals(post.id, run.feedRows()[position])

                run.postView(position, "nav_button").performClick()
                run.settle(2000)
                // Index 1 needs a post with at least two products; otherwise it throws.
                val product = post.products[1]
                // The sheet lives in a dialog, so its rows are searched by title among the
                // dialogs.
                val row = run.findInDialogs(product.title) ?: error("no product ${product.title} shown")
                row.performClick()
                run.settle(1000)
                // Robolectric records started activities instead of launching them; this takes the
                // one that the tap started.
                val page = shadowOf(run.activity).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, page?.action)
                assertEquals(product.url, page.dataString)
            }
        }
    }
}
