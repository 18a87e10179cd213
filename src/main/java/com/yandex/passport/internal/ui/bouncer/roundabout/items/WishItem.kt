/*
 * Binds a list item whose title, through ViewClicks.onClick, posts BouncerWish.AddAccount to the
 * wish source and gets a 24dp margin on every side. One AddNewAccountItem, built from the
 * activity, serves as the view holder for every bind.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import dimens.DimenUtils
import views.Ui
import views.ViewClicks
import recycler.BaseBinder
import recycler.BindingContext

internal class WishItem(
    activity: Activity,
    val wishSource: BouncerWishSource
) : BaseBinder() {

    override fun createLayoutParams(view: View): ViewGroup.LayoutParams {
        // Throws for views that are not FrameLayout. Existing MarginLayoutParams are changed in
        // place; otherwise new MATCH_PARENT by WRAP_CONTENT ones are made.
        val frameLayout = view as FrameLayout
        val lp = frameLayout.layoutParams as? ViewGroup.MarginLayoutParams
            ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val margin = DimenUtils.dp(24)
        lp.setMargins(margin, margin, margin, margin)
        return lp
    }

    override fun getViewHolder(): Ui = viewHolder

    override fun bindItem(item: Any, bindingContext: BindingContext) {
        // Any item that is not a ClearPagesStatement throws here.
        val localItem = item as ClearPagesStatement

        val localViewHolder = viewHolder

        localViewHolder.titleView.apply {
            ViewClicks.onClick({ wishSource.postWish(BouncerWish.AddAccount) }, this)
            val description = localViewHolder.ctx.resources.getString(R.string.passport_recyclerview_item_description)
            // A title T and description D give "T. D.".
            contentDescription = StringBuilder()
                .append(text)
                .append(". ")
                .append(description)
                .append('.')
                .toString()
        }
    }

    private val viewHolder: AddNewAccountItem = AddNewAccountItem(activity)
}
