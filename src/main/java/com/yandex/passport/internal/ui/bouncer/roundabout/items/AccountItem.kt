/*
 * Binds one account entry of a list to a reusable RoundaboutAccountView. It sets the view's outer
 * margins, fills in the title and subtitle, builds an accessibility description and wires a click
 * action. When the state has an avatar URL, it also starts loading the avatar image
 * asynchronously. The framework calls createLayoutParams and getBinding to place the view, then
 * calls bind for each ChildAccountItem state, and bind only changes the single view held in
 * viewBinding.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.roundabout.avatar.AvatarImageLoader
import com.yandex.passport.internal.ui.bouncer.roundabout.avatar.AvatarViewTransformer
import dimens.DimenUtils
import android.graphics.drawable.Drawable
import coil.Coil
import coil.request.ImageRequest
import views.ViewStyler
import slabbinder.BaseBinder
import slabbinder.BindingContext

internal class AccountItem(val activity: Activity,
                  val wishSource: BouncerWishSource
) : BaseBinder<ChildAccountItem, ViewGroup, ConstraintLayout>() {

    /**
     * Built once per binder and rewritten by every bind call, so any field that bind does not set
     * keeps whatever an earlier call left there.
     */
    val viewBinding = RoundaboutAccountView(activity)

    override fun createLayoutParams(view: ViewGroup): ViewGroup.LayoutParams {
        val layoutParams = (view as ConstraintLayout).layoutParams
        // Existing margin params are reused and changed in place; otherwise new full-width,
        // wrap-height params are made. Either way, start and end margins get 24dp and the top
        // margin gets 6dp.
        return (layoutParams as? ViewGroup.MarginLayoutParams
            ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)).apply {
            marginStart = DimenUtils.dp(24)
            marginEnd = DimenUtils.dp(24)
            topMargin = DimenUtils.dp(6)
        }
    }

    override fun getBinding() = viewBinding

    override fun bind(state: ChildAccountItem, bindingContext: BindingContext): Unit = with (viewBinding) {
        val rootView = root
        ViewStyler.onClick(BadgedChildSlabContinuation(this@AccountItem, state, null) as suspend () -> Unit, rootView)

        titleView.text = state.title
        subtitleView.text = state.subtitle
        val description = activity.resources.getString(R.string.passport_recyclerview_item_description)
        // Built before the blank check below, so an empty subtitle still leaves a gap: title T,
        // empty subtitle and description D give "T . D.".
        root.contentDescription = "${titleView.text} ${subtitleView.text}. $description."

        subtitleView.visibility = if (subtitleView.text.isNullOrBlank()) View.GONE else View.VISIBLE

        // The chip group is hidden on every bind of this item type.
        chipGroup.visibility = View.GONE

        // Skipped entirely when avatarUrl is null. The request is enqueued, so the image arrives
        // after bind has returned.
        state.avatarUrl?.let { avatarUrl ->
            val loader = Coil.imageLoader(avatarView.context)
            val builder = ImageRequest.Builder(avatarView.context)
            builder.data(avatarUrl)
            builder.target(avatarView)
            // Placeholder, error and fallback drawables are cleared; only the placeholder resource
            // supplies the unknown-user icon.
            builder.placeholder(null as Drawable?); builder.error(null as Drawable?); builder.fallback(null as Drawable?)
            builder.crossfade(100)
            builder.placeholder(R.drawable.passport_icon_user_unknown)
            // Coil applies these in list order: AvatarImageLoader with the plus flag runs first,
            // then AvatarViewTransformer.
            builder.transformations(listOf(
                    AvatarImageLoader(state.hasPlus),
                    AvatarViewTransformer(activity, AvatarItems.DefaultAvatarStyle)
            ))
            loader.enqueue(builder.build())
        }
    }
}
