package feed.ui

import android.view.ViewGroup

/**
 * Content shown in the feed's empty-content frame for one [EmptyContentState].
 */
interface ViewItem {

    fun show(container: ViewGroup)

    fun hide(container: ViewGroup)
}
