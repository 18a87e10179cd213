/*
 * Binds a BadgedPhonishItem to an AccountRoundaboutItem view that is held for the binder's
 * lifetime. The root gets the same outer margins as the account entry, plus a tap action, a
 * long-press action and an accessibility description. Both actions are suspend lambdas built from
 * continuation objects that receive this binder and the state, so wishSource and
 * accountDeleteDialogProvider are available to them.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.roundabout.DeleteAccountDialog
import dimens.DimenUtils
import views.LongClickListener
import views.ViewStyler
import slabbinder.BaseBinder
import slabbinder.BindingContext

internal class DeletableAccountItem(activity: Activity,
                           val wishSource: BouncerWishSource,
                           val accountDeleteDialogProvider: DeleteAccountDialog
) : BaseBinder<BadgedPhonishItem, ViewGroup, LinearLayout>() {

    val viewBinding = AccountRoundaboutItem(activity)

    override fun createLayoutParams(view: ViewGroup): ViewGroup.LayoutParams {
        val layoutParams = (view as LinearLayout).layoutParams
        // Reuses the root's margin params when it has them, else makes full-width, wrap-height
        // ones; start and end margins get 24dp, the top margin 6dp.
        return (layoutParams as? ViewGroup.MarginLayoutParams
            ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)).apply {
            marginStart = DimenUtils.dp(24)
            marginEnd = DimenUtils.dp(24)
            topMargin = DimenUtils.dp(6)
        }
    }

    override fun getBinding() = viewBinding

    override fun bind(state: BadgedPhonishItem, bindingContext: BindingContext) = with(viewBinding) {
        val rootView = root as LinearLayout
        ViewStyler.onClick(BadgedPhonishSlabFirstContinuation(this@DeletableAccountItem, state, null) as suspend () -> Unit, rootView)
        val longClickAction = BadgedPhonishSlabSecondContinuation(this@DeletableAccountItem, state, null) as suspend () -> Unit
        rootView.setOnLongClickListener(LongClickListener(rootView, longClickAction))

        titleView.text = state.title
        val description = ctx.resources.getString(R.string.passport_recyclerview_item_description)
        // Title T and description D give "T. D."; unlike the account entry, there is no subtitle
        // part here.
        rootView.contentDescription = "${titleView.text}. $description."
    }
}
