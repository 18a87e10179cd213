package app.collections

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import app.AppRun
import com.yandex.rhythm.core.view.CollageShapeableImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * A collection card's cover (collage_loading) with two images: the collage view builds one bitmap
 * of its size off the main thread (CollageUpdateContinuation), the first image filling the left
 * half and the second the right half.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CollageTest {

    @Test
    fun twoImagesShowSideBySide() {
        BackendServer().use { backend ->
            AppRun(backend).use { run ->
                run.settle(1000)
                val view = CollageShapeableImageView(run.activity, null)
                run.activity.findViewById<ViewGroup>(android.R.id.content)!!.addView(view, ViewGroup.LayoutParams(100, 100))
                run.settle(500)
                fun solid(color: Int) = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
                view.setCollageFromImages(listOf(solid(Color.RED), solid(Color.BLUE)))
                run.settle(1000)

                val shown = (view.drawable as BitmapDrawable).bitmap
                assertEquals(100, shown.width)
                assertEquals(Color.RED, shown.getPixel(10, 50))
                assertEquals(Color.BLUE, shown.getPixel(90, 50))
            }
        }
    }
}
