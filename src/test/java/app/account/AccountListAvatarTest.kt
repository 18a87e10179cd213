/*
 * Checks that an account row in the bouncer's account list shows the account's name, its login and
 * a round crop of its picture. The sign-in server is given a plain red square as the account's
 * picture. The app signs in and then logs out of itself only, so the next bouncer opens on the
 * account list. The test then waits for the image loader to fill the row's picture view and checks
 * two pixels: red at the centre and transparent at the corner, which an uncropped square would not
 * give.
 */
package app.account

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import app.AppRun
import coil.drawable.CrossfadeDrawable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer
import java.io.ByteArrayOutputStream

/**
 * An account row of the account list shows the account's name, its login below it and its
 * picture from the sign-in service, cut round.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AccountListAvatarTest {

    @Test
    fun anAccountRowShowsItsNameLoginAndRoundPicture() {
        PassportServer().use { passport ->
            val account = passport.addAccount("alice", "secret1", "Alice")
            // A 64×64 bitmap filled red and saved as PNG at full quality. Every pixel of the
            // source is red, so a transparent pixel in the shown picture can only come from the
            // round cut.
            account.avatar = ByteArrayOutputStream().also {
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                    .compress(Bitmap.CompressFormat.PNG, 100, it)
            }.toByteArray()
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    // The list appears only while an account is on the device and the app itself
                    // is logged out.
                    run.signInAndLogOutOfThisApp("alice", "secret1")

                    run.openBouncer()
                    val title = run.find("passport_roundabout_account_title") as TextView
                    assertEquals("Alice", title.text.toString())
                    assertEquals("alice", (run.find("passport_roundabout_account_subtitle") as TextView).text.toString())
                    // The picture view is found by position, as the first child of the title's
                    // parent, so this depends on the row's layout order.
                    val avatar = (title.parent as android.view.ViewGroup).getChildAt(0) as ImageView
                    var picture: Bitmap? = null
                    // Polls up to 40 times with 250 ms between tries, about 10 s at most. Once a
                    // picture is found, the remaining rounds do nothing.
                    repeat(40) {
                        if (picture == null) {
                            run.settle(250)
                            // The image loader may show the result wrapped in a CrossfadeDrawable.
                            // Its end drawable is the loaded image, and an unwrapped drawable is
                            // used as it is.
                            val drawable = avatar.drawable.let { (it as? CrossfadeDrawable)?.end ?: it }
                            picture = (drawable as? BitmapDrawable)?.bitmap
                        }
                    }
                    val bitmap = picture ?: error("no picture loaded: ${avatar.drawable}")
                    assertEquals(Color.RED, bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))
                    // The corner pixel (0, 0) lies outside the circle inscribed in the square, so
                    // it reads as transparent only if the picture was cut round.
                    assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0))
                }
            }
        }
    }
}
