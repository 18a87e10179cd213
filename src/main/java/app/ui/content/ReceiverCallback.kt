package app.ui.content

import android.os.Build
import android.os.Bundle
import com.yandex.rhythm.post.PostMetadata
import com.yandex.rhythm.business.post.draft.DraftsAction
import com.yandex.rhythm.business.post.draft.DraftsView

/**
 * Callback with two modes: tag 0 forwards a string to a `(String) -> Unit` callback;
 * any other tag reads the post metadata from a received [Bundle] and passes its post id
 * to a [DraftsView].
 */
class ReceiverCallback(private val tag: Int, private val callback: Any) : (Any?) -> Unit {
    /**
     * Casts are unchecked; a wrong tag or argument type throws ClassCastException at call time.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun invoke(p1: Any?) {
        when (this.tag) {
            0 -> (p1 as String?)?.let { (this.callback as (String) -> Unit)(it) }
            else -> {
                val bundle = p1 as Bundle
                // API 33 added the typed getParcelable; older releases only have the deprecated
                // untyped form.
                val metadata: PostMetadata? = if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable("post_metadata", PostMetadata::class.java)
                } else {
                    bundle.getParcelable("post_metadata")
                }
                // A bundle without post metadata is ignored and no action is sent.
                if (metadata != null) {
                    (this.callback as DraftsView).dispatchAction(DraftsAction.PostClick(metadata.postId))
                }
            }
        }
    }
}
