/*
 * Turns a result Bundle carrying PostMetadata under post_metadata into a GridPostClick action
 * dispatched to the view holder; nothing happens when the value is absent.
 */
package app.feed.collections

import android.os.Build
import android.os.Bundle
import com.yandex.rhythm.post.PostMetadata
import androidx.core.os.BundleCompat

class PostMetadataReceiver(
    private val controller: CollectionsFeedViewHolder
) : (Bundle) -> Unit {
    override fun invoke(result: Bundle) {
        // Typed lookup on API 33 and above, untyped lookup before.
        val postMetadata: PostMetadata? = if (Build.VERSION.SDK_INT >= 33) {
            BundleCompat.getParcelable(result, "post_metadata", PostMetadata::class.java)
        } else {
            result.getParcelable("post_metadata")
        }
        if (postMetadata != null) {
            controller.dispatchAction(FeedAction.GridPostClick(postMetadata))
        }
    }
}
