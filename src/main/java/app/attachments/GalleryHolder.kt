package app.attachments

import android.content.Intent
import android.view.View
import javax.inject.Provider

/**
 * Lets the viewer, editor and render bricks reach the gallery they are shown in. The gallery is
 * fetched through [gallery] when it is needed, since it is created after the bricks.
 */
class GalleryHolder(@JvmField val gallery: Provider<Gallery>) {

    interface Gallery {
        /** The root view the gallery's bricks are bound under. */
        fun rootBrick(): View

        /** Receives the screen's result; null when nobody waits for it. */
        val resultCallback: ResultCallback?
    }

    fun interface ResultCallback {
        fun onResult(data: Intent, resultCode: Int)
    }
}
