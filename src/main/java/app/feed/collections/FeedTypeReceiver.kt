package app.feed.collections

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.p_2
import com.yandex.rhythm.feed.impl.type.FeedType

class FeedTypeReceiver(
    private val controller: CollectionsFeedViewHolder
) : (Bundle) -> Unit {
    override fun invoke(result: Bundle) {
        // On API 33 and above the typed helper is used; older versions fall back to the untyped
        // key lookup.
        val feedType: FeedType? = if (Build.VERSION.SDK_INT >= 33) {
            p_2.b(result) as FeedType?
        } else {
            result.getParcelable("FEED_TYPE_EXTRA")
        }
        // A missing or null feed type is ignored without dispatching an action.
        if (feedType != null) {
            controller.onAction(FeedAction.FeedTypeChanged(feedType))
        }
    }
}
