package app.post3

import androidx.fragment.app.Fragment
import app.AppRun
import app.account.signIn
import app.feed.FEED_LINK
import app.feed.childFeedList
import app.feed.tapPost
import app.feed.findInDialogs
import app.profile.pickImage
import com.yandex.attachments.activity.ChooserActivity
import com.yandex.rhythm.R
import org.junit.Assert.assertFalse
import stubs.backend.BackendServer
import stubs.backend.FeedState
import stubs.backend.owner
import stubs.passport.PassportServer

/**
 * Runs the app from the home feed's link, signed in as the owner of the backend's first business,
 * and hands the run and that business to [block].
 */
internal fun asOwner(block: (run: AppRun, backend: BackendServer, business: FeedState.Business) -> Unit) {
    PassportServer().use { passport ->
        passport.addAccount("owner", "secret1")
        BackendServer().use { backend ->
            val business = backend.owner("owner")
            AppRun(backend, FEED_LINK, passport = passport).use { run ->
                run.settle(3000)
                run.signIn("owner", "secret1")
                run.settleUntil { run.shows("navbar_first") }
                block(run, backend, business)
            }
        }
    }
}

/** Taps the bottom bar's business button and then the action sheet's row [text]. */
internal fun AppRun.openFromBusinessButton(text: String) {
    tap("navbar_first")
    settle(1500)
    (find(text) ?: findInDialogs(text) ?: error(dump())).performClick()
    settle(2500)
}

/** Puts a draft with one image into [business]'s drafts and opens it from the drafts list in the post editor. */
internal fun AppRun.openDraft(backend: BackendServer, business: FeedState.Business) {
    backend.create.drafts += FeedState.Post("d1", business, "Old draft", "2026-12-01T10:00:00Z", listOf("draftimg"), 0)
    openFromBusinessButton(activity.getString(R.string.posting_from_draft_button_action))
    (screen as Fragment).childFeedList().tapPost("d1")
    settle(2500)
}

/**
 * From the post editor, with a gallery of three images (or one [video]): opens the attachments chooser and taps the gallery's
 * newest file and "Done".
 */
internal fun AppRun.pickFirst(video: Boolean = false) {
    Gallery.install(3, video = video)
    Gallery.grant()
    tap("post_create_add_media_button")
    settle(1000)
    pickImage()
}

/** [pickFirst] of an image, which the chooser hands straight back: it has closed. */
internal fun AppRun.pickFirstImage() {
    pickFirst()
    assertFalse(dump(), activity is ChooserActivity)
}
