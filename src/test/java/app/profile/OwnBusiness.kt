package app.profile

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.AppRun
import app.account.signIn
import app.feed.findInDialogs
import app.post3.Gallery
import com.yandex.attachments.activity.ChooserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import stubs.backend.BackendServer
import stubs.backend.FeedState
import stubs.backend.owner
import stubs.passport.PassportServer

/**
 * Runs [block] on the own business profile (the bottom bar's avatar button) of a signed-in user who
 * runs the backend's first business, with two images in the device's gallery.
 */
internal fun ownBusinessProfile(block: (run: AppRun, backend: BackendServer, passport: PassportServer, business: FeedState.Business) -> Unit) {
    PassportServer().use { passport ->
        passport.addAccount("owner", "secret1")
        BackendServer().use { backend ->
            val business = backend.owner("owner")
            // One of its posts waits for moderation.
            backend.feed.posts.first { it.business === business }.status = "moderation"
            AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                run.settle(3000)
                run.signIn("owner", "secret1")
                Gallery.install(2)
                Gallery.grant()
                run.settle(1000)
                run.settleUntil { run.shows("navbar_fifth") }
                run.tap("navbar_fifth")
                run.settle(4000)
                assertEquals("com.yandex.rhythm.profile.business.BusinessProfileFragment", run.screen?.javaClass?.name)
                block(run, backend, passport, business)
            }
        }
    }
}

/** Picks the gallery's newest image in the chooser that the profile opened. */
internal fun AppRun.pickImage() {
    assertTrue(follow() is ChooserActivity)
    settle(2000)
    val photos = find("attach_photos") as? RecyclerView ?: error(dump())
    photos.children.first { it.isShown && it.hasOnClickListeners() }.performClick()
    settle(500)
    tap("attach_done")
    settle(3000)
}

/**
 * In the attachments editor that a picked image outside the screen's aspect range opens on its crop
 * page: leaves the crop page without a crop and sends the image as it is.
 */
internal fun AppRun.sendUncropped() {
    check(find("common_attach_crop_image") != null) { dump() }
    tap("common_attach_crop_cancel")
    settle(1000)
    tap("attach_editor_send")
    settle(3000)
}

/** Chooses [title] in the profile's menu sheet. */
internal fun AppRun.chooseFromMenu(title: String) {
    tap("menu_button")
    settle(1500)
    (findInDialogs(title) ?: error(dump())).performClick()
    settle(2000)
}
