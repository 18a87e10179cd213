package subscriptions.list

import android.view.View
import androidx.core.view.ViewCompat
import com.yandex.rhythm.R
import com.yandex.rhythm.core.view.BlurringCoordinatorLayout
import viewbinding.CollapsingListBinding

/**
 * Binds layout/collapsing_list_layout, the subscriptions screen's content.
 */
internal fun bindCollapsingList(view: View): CollapsingListBinding = CollapsingListBinding(
    view as BlurringCoordinatorLayout,
    ViewCompat.requireViewById(view, R.id.collapsing_list_app_bar),
    ViewCompat.requireViewById(view, R.id.collapsing_list_collapsing_toolbar),
    ViewCompat.requireViewById(view, R.id.collapsing_list_refresh),
    ViewCompat.requireViewById(view, R.id.collapsing_list_search_input),
    ViewCompat.requireViewById(view, R.id.collapsing_list_search_container),
    ViewCompat.requireViewById(view, R.id.collapsing_list_divider),
    ViewCompat.requireViewById(view, R.id.collapsing_list_recycler),
    ViewCompat.requireViewById(view, R.id.collapsing_list_toolbar),
)
