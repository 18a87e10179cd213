/*
 * Fetches the backend's feed JSON with OkHttp and takes the first post's first media URL. It loads
 * that URL into an ImageView through loadInto, with a Callback that records start, success and
 * error. No image request appears before setContentView attaches the view; afterwards waitFor
 * drives the main looper until the callback has a result. A second load, from a path the backend
 * does not serve, checks the 404 error and the drawable left in place of a bitmap.
 */
package app.image2

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.widget.ImageView
import com.yandex.rhythm.R
import com.yandex.rhythm.image.error.HttpImageLoadException
import com.yandex.rhythm.image.error.ImageLoadException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer

/**
 * A post's image from the backend stand-in's feed is loaded into an image view through the app's
 * Coil loader, the way the feed's delegates call it (loadInto, deferred until the view is attached).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PostImageLoadTest {

    /**
     * Records which callbacks fired, so waitFor can poll for a result and the assertions can read
     * it.
     */
    private class Callback : ImageLoadListener.ImageLoadCallback {
        var started = false
        var drawable: Drawable? = null
        var error: ImageLoadException? = null
        override fun onStart() { started = true }
        override fun onSuccess(drawable: Drawable) { this.drawable = drawable }
        override fun onError(exception: ImageLoadException) { error = exception }
    }

    @Test
    fun postImageLoadsIntoViewOnceAttached() {
        BackendServer().use { backend ->
            val client = OkHttpClient()
            // Each step of posts[0].content[0].media[0].url must exist; a missing one throws
            // through !!.
            val feed = client.newCall(Request.Builder().url(backend.baseUrl + "feed").build()).execute()
                .use { Json.parseToJsonElement(it.body!!.string()) }
            val item = feed.jsonObject["posts"]!!.jsonArray.first().jsonObject
            val url = item["content"]!!.jsonArray.first().jsonObject["media"]!!.jsonArray
                .first().jsonObject["url"]!!.jsonPrimitive.content

            val app = RuntimeEnvironment.getApplication()
            CoilImageLoader(app, CoilImageLoaderFactory(app, client), Dispatchers.Main as HandlerDispatcher)
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            val view = ImageView(activity)
            val ok = Callback()
            // As the feed's delegates call it: a placeholder and an error drawable with the source.
            val stub = R.drawable.placeholder_img
            view.loadInto(ok, ImageSource.Url(url), stub, stub)
            assertTrue(backend.log.none { it.startsWith("GET images/") })

            activity.setContentView(view)
            waitFor { ok.drawable != null || ok.error != null }
            assertNull(ok.error)
            assertTrue(ok.started)
            assertTrue(view.drawable is BitmapDrawable)
            assertEquals(64, (view.drawable as BitmapDrawable).bitmap.width)

            val missing = Callback()
            view.loadInto(missing, ImageSource.Url(url.replace("/images/", "/no-images/")), stub, stub)
            waitFor { missing.drawable != null || missing.error != null }
            // The changed path makes the backend answer 404, which arrives as
            // HttpImageLoadException.
            assertEquals(404, (missing.error as HttpImageLoadException).code)
            assertTrue(view.drawable != null && view.drawable !is BitmapDrawable)
            // Still one image request: the second URL's path starts with no-images/, so only the
            // first load matches this prefix.
            assertEquals(1, backend.log.count { it.startsWith("GET images/") })
        }
    }

    /**
     * Polls for up to ten seconds, idling the main looper each turn so posted work runs, and
     * sleeping 10 ms between turns. On timeout it returns quietly, and the assertions that follow
     * fail instead.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
