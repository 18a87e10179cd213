/*
 * On any offset change, calls dispatchBlurUpdate on the binding's app bar; the offset and the
 * passed layout are ignored.
 */
package app.search

import com.google.android.material.appbar.AppBarLayout
import ui.blur.dispatchBlurUpdate
import viewbinding.TabbedPagerBinding

class SearchAppBarListener(
    private val binding: TabbedPagerBinding
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        binding.appBar.dispatchBlurUpdate()
    }
}
