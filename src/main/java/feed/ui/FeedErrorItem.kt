/*
 * View-based load-error item whose retry button is wired once, on first inflation, with code 7 and
 * this item.
 */
package feed.ui

import android.view.View
import app.callback.MultiClickListener
import com.yandex.rhythm.R

class FeedErrorItem(
    val feedReloader: FeedReloader
) : BaseViewItem(R.layout.item_feed_error, R.id.container_feed_load_error) {

    override fun bindView(view: View) {
        view.findViewById<View>(R.id.button_feed_error_retry)?.setOnClickListener(MultiClickListener(7, this))
    }
}
