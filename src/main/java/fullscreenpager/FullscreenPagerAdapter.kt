package fullscreenpager

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.business.ui.ClickDispatcher
import viewbinding.PagerLayoutBinding

/**
 * Pages of the fullscreen image's swipe-to-close pager: empty, see-through pages over the image of
 * [binding]. The activity starts on the middle one, and a swipe away or a tap on a page closes
 * [activity].
 */
class FullscreenPagerAdapter(
    private val binding: PagerLayoutBinding,
    @JvmField val activity: Activity,
) : RecyclerView.Adapter<FullscreenPagerAdapter.PageHolder>() {

    override fun getItemCount(): Int = PAGE_COUNT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val page = View(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
            // Kind 3 of the click dispatcher closes the activity with its exit transition.
            setOnClickListener(ClickDispatcher(3, this@FullscreenPagerAdapter))
        }
        return PageHolder(page)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) = Unit

    /** Holds one empty page. */
    class PageHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        /** A page on each side of the middle one, so a swipe either way leaves it. */
        private const val PAGE_COUNT = 3
    }
}
