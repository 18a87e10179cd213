package tasks

import android.view.View

/** Runnable whose action is selected by [tag]; [target] is the object it acts on. */
class TaggedRunnable(@JvmField val tag: Int, @JvmField val target: Any) : Runnable {

    override fun run() {
        // Tag 6, the only one the app uses: the end of the like animation; after its pause the
        // like image fades out again.
        (target as View).animate().alpha(0f).start()
    }
}
