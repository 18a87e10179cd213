/*
 * Reads a FeedType from a result Bundle under FEED_TYPE_EXTRA and, when one is present, dispatches
 * FeedTypeChanged to the view holder.
 */
package app.feed.collections

import android.os.Build
import android.os.Bundle
import androidx.core.os.BundleCompat
import com.yandex.rhythm.feed.impl.type.FeedType

class FeedTypeReceiver(
    private val controller: CollectionsFeedViewHolder
) : (Bundle) -> Unit {
    override fun invoke(result: Bundle) {
        // API 33 and above use the typed BundleCompat lookup; older levels use the untyped
        // getParcelable.
        val feedType: FeedType? = if (Build.VERSION.SDK_INT >= 33) {
            BundleCompat.getParcelable(result, "FEED_TYPE_EXTRA", FeedType::class.java)
        } else {
            result.getParcelable("FEED_TYPE_EXTRA")
        }
        if (feedType != null) {
            controller.dispatchAction(FeedAction.FeedTypeChanged(feedType))
        }
    }
}
