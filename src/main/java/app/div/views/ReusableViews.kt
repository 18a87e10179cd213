/*
 * Lets a Div view reuse child views from the Div2View's current rebind reusable list, popping a
 * view for each Div. If that list is null, neither helper touches the container.
 */
package app.div.views

import android.view.ViewGroup
import divcore.Div2View
import divcore.DivViewCreator
import divmodel.Div
import items.ReusableItem
import javax.inject.Provider
import layouts.ItemContainer

/**
 * Returns before removeAllViews when no rebind list exists, so the old children stay; otherwise
 * each item gets a popped view or, if none matches its div, a newly created one.
 */
fun ViewGroup.rebindItems(divView: Div2View, items: List<ReusableItem>, divViewCreator: Provider<DivViewCreator>) {
    val reusableList = divView.currentRebindReusableList ?: return
    removeAllViews()

    for (item in items) {
        val reusedView = reusableList.pop(item.div)
        val view = reusedView ?: divViewCreator.get().create(item.div, item.resolver)
        addView(view)
    }
}

/**
 * Returns true only when a view was popped for this div and added; false means the caller must
 * create the view itself.
 */
fun ItemContainer.addReusedView(
    div2View: Div2View,
    div: Div
): Boolean {
    val currentRebindReusableList = div2View.currentRebindReusableList ?: return false
    val view = currentRebindReusableList.pop(div) ?: return false
    addView(view)
    return true
}
