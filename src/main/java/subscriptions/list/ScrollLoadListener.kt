/*
 * On every scroll event, asks the view to report the first visible position, skipping it when
 * unchanged.
 */
package subscriptions.list

import androidx.recyclerview.widget.RecyclerView

class ScrollLoadListener(
    private val view: SubscriptionsView,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        view.reportScrollPosition(true)
    }
}
