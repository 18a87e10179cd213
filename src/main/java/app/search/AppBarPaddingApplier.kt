package app.search

import androidx.core.graphics.Insets
import androidx.core.view.updatePadding
import com.google.android.material.appbar.AppBarLayout

/**
 * Sets the top padding of [appBar] to [topInset] plus the top inset
 */
class AppBarPaddingApplier(
    private val appBar: AppBarLayout,
    private val topInset: Int
) : (Insets) -> Unit {

    /**
     * Adds the system inset to the fixed base padding, so repeated calls do not accumulate.
     */
    override fun invoke(insets: Insets) {
        appBar.updatePadding(top = topInset + insets.top)
    }
}
