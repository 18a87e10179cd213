/*
 * View-based empty-feed item that wires its retry and home buttons once, when its layout is first
 * inflated.
 */
package feed.ui

import android.view.View
import app.callback.ActionClickListener2
import app.business.ui.ViewClickRouter
import com.yandex.rhythm.R
import app.navigation2.NavigationController

class FeedEmptyItem(
    val feedReloader: FeedReloader,
    val navigator: NavigationController
) : BaseViewItem(R.layout.item_feed_empty, R.id.container_feed_empty) {

    override fun bindView(view: View) {
        // Each listener gets a numeric code and this item; a button missing from the layout is
        // skipped.
        view.findViewById<View>(R.id.button_feed_empty_retry)?.setOnClickListener(ViewClickRouter(8, this))
        view.findViewById<View>(R.id.button_feed_empty_home)?.setOnClickListener(ActionClickListener2(7, this))
    }
}
