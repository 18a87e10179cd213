package app.search

import com.google.android.material.appbar.AppBarLayout
import ui.blur.dispatchBlurUpdate
import viewbinding.TabbedPagerBinding

class SearchAppBarListener(
    private val binding: TabbedPagerBinding
) : AppBarLayout.f_2 {

    /**
     * Refreshes the blur whenever the app bar offset changes, since the content behind it moves.
     */
    override fun a(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        binding.appBar.dispatchBlurUpdate()
    }
}
