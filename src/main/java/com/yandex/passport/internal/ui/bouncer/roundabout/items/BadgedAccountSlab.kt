/*
 * Binds one account entry into a card view that shows the title, a subtitle, optional badge chips
 * and an avatar. `bind` wires click and long-click handlers, then picks the subtitle text from the
 * avatar style and builds the accessibility description. It then rebuilds the badge chips and
 * starts Coil image requests for the badge icons and the avatar. The view is created once per slab
 * instance, and `bind` writes every visible field each time, so the same view can be rebound to
 * other data.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.app.Activity
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.chip.Chip
import com.google.android.material.shape.AbsoluteCornerSize
import com.yandex.passport.R
import com.yandex.passport.common.resources.StringResource
import com.yandex.passport.internal.badges.BadgeInfo
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.roundabout.DeleteAccountDialog
import com.yandex.passport.internal.ui.bouncer.roundabout.avatar.AvatarImageLoader
import com.yandex.passport.internal.ui.bouncer.roundabout.avatar.AvatarViewTransformer
import com.yandex.passport.internal.utils.ChipIconTarget
import dimensions.dp
import dimensions.sp
import dimensions.spToPx
import slab.BaseBinder
import slab.BindingContext
import views.LongClickListener
import views.onClick
import views.setExtraLineSpacing
import views.setFontFamil
import views.setTextColorResolving
import java.util.Locale

internal class BadgedAccountSlab(
    val activity: Activity,
    val wishSource: BouncerWishSource,
    val accountDeleteDialogProvider: DeleteAccountDialog
) : BaseBinder<ConstraintLayout, RoundaboutAccountView, AccountItemData>() {

    /**
     * The view is inflated once, with the activity wrapped in a fixed theme, so every bind reuses
     * the same view tree.
     */
    override val ui = RoundaboutAccountView(ContextThemeWrapper(activity, 2132083723))

    override fun buildLayoutParams(binder: ConstraintLayout): ViewGroup.LayoutParams {
        // Existing margin params are reused and changed in place, so the root's current params get
        // these margins directly. Otherwise new MATCH_PARENT by WRAP_CONTENT params are created.
        return ((binder.layoutParams as? ViewGroup.MarginLayoutParams)
            ?: ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT))
            .also {
                it.marginStart = 24.dp
                it.marginEnd = 24.dp
                it.topMargin = 6.dp
            }
    }

    override fun bind(binder: AccountItemData, bindingContext: BindingContext) {
        with(ui) {
            // Tapping the root runs the first suspend block, which is built from this slab and the
            // bound data.
            root.onClick(BadgedAccountSlabFirstContinuation(this@BadgedAccountSlab, binder, null) as suspend () -> Unit)
            val viewTransform = BadgedAccountSlabSecondContinuation(this@BadgedAccountSlab, binder, null) as suspend () -> Unit
            // A long press runs the second suspend block through LongClickListener, attached to
            // the same root.
            root.setOnLongClickListener(LongClickListener(root, viewTransform))

            val title = binder.title

            titleView.text = title

            val avatarStyle = binder.avatarStyle

            val avatarStyleDescription =
                if (avatarStyle == AvatarItems.PlainAvatarStyle)
                    binder.subtitle
                else if (avatarStyle == AvatarItems.DefaultAvatarStyle)
                    "${activity.getString(R.string.passport_child_label)}${binder.childSubtitle?.let { " • $it" } ?: ""}"
                else if (avatarStyle is AvatarItems.SocialAvatarStyle)
                    StringResource.getString(
                        // Label of the social network the account belongs to
                        when (avatarStyle.network.ordinal) {
                            0 -> R.string.passport_am_social_vk
                            1 -> R.string.passport_am_social_fb
                            2 -> R.string.passport_am_social_twitter
                            3 -> R.string.passport_am_social_ok
                            4 -> R.string.passport_am_social_mailru
                            5 -> R.string.passport_am_social_google
                            6 -> R.string.passport_am_social_esia
                            else -> throw NoWhenBranchMatchedException()
                        }
                    ).toString()
                else
                    throw NoWhenBranchMatchedException()

            subtitleView.text = avatarStyleDescription
            // A null or blank subtitle hides the row, so the title is laid out alone.
            subtitleView.visibility = if (!subtitleView.text.isNullOrBlank()) View.VISIBLE else View.GONE
            root.contentDescription =
                "${titleView.text} ${subtitleView.text}. ${activity.resources.getString(R.string.passport_recyclerview_item_description)}."

            val badgeInfo = binder.badges
            chipGroup.visibility = if (badgeInfo.isNotEmpty()) View.VISIBLE else View.GONE

            // Chips are only rebuilt when badges exist. Clearing first stops chips from an earlier
            // bind from piling up.
            if (chipGroup.visibility == View.VISIBLE) {
                chipGroup.removeAllViews()
                badgeInfo.forEach { badgeInfo ->
                    val language = Locale.getDefault().language

                    // Titles are chosen by the device's language code, such as "en", through
                    // BadgeInfo.localize.
                    val title = BadgeInfo.localize(language, badgeInfo.titles)
                    val chip = Chip(ctx, null).apply {
                        maxWidth = 200.dp
                        minHeight = 24.dp
                        // Chip dimension properties take float pixels from spToPx, while maxWidth
                        // and minHeight take int pixels from dp.
                        chipMinHeight = 24.spToPx()
                        chipIconSize = 14.spToPx()
                        chipStartPadding = 6.spToPx()
                        chipEndPadding = 6.spToPx()
                        iconStartPadding = 2.spToPx()
                        iconEndPadding = 2.spToPx()
                        textStartPadding = 3.spToPx()

                        textSize = 14f
                        setTextColorResolving(R.color.passport_roundabout_text_primary)
                        setFontFamil(R.font.ya_regular)
                        setExtraLineSpacing(2.sp)
                        ellipsize = TextUtils.TruncateAt.END

                        text = title

                        // Turning off the minimum touch target keeps the chip at its 24dp height
                        // instead of padding it out.
                        setEnsureMinTouchTargetSize(false)
                        ensureAccessibleTouchTarget(0)
                        // The chip is not clickable, so taps on it fall through to the root's
                        // click handler.
                        isClickable = false

                        val corners = 8.spToPx()
                        // All four corners get the same absolute 8sp radius, replacing the default
                        // shape.
                        shapeAppearanceModel = shapeAppearanceModel.toBuilder().apply {
                            setTopLeftCornerSize(AbsoluteCornerSize(corners))
                            setTopRightCornerSize(AbsoluteCornerSize(corners))
                            setBottomRightCornerSize(AbsoluteCornerSize(corners))
                            setBottomLeftCornerSize(AbsoluteCornerSize(corners))
                        }.build()
                        // A transparent ripple and no state animator keep the chip static when
                        // touched.
                        rippleColor = ColorStateList.valueOf(Color.TRANSPARENT)
                        stateListAnimator = null
                        chipBackgroundColor = ColorStateList.valueOf(
                            ContextCompat.getColor(context, R.color.passport_roundabout_background)
                        )
                        // Only the vertical padding is set to zero; the horizontal padding is
                        // kept.
                        setPadding(paddingLeft, 0, paddingRight, 0)
                    }
                    chipGroup.addView(chip)

                    val isNightMode =
                        (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                    val urls = if (isNightMode) badgeInfo.darkIconUrls else badgeInfo.lightIconUrls
                    val url = BadgeInfo.localize(Locale.getDefault().language, urls)
                    with(Coil.imageLoader(chip.context)) {
                        val builder = ImageRequest.Builder(chip.context).apply {
                            data(url)
                            // The loaded icon goes into the chip through ChipIconTarget. The same
                            // placeholder is shown while loading and after a failure.
                            target(ChipIconTarget(chip))
                            placeholder(R.drawable.passport_roundabout_account_badge_icon_placeholder)
                            error(R.drawable.passport_roundabout_account_badge_icon_placeholder)
                            bitmapConfig(Bitmap.Config.ARGB_8888)
                        }
                        // The request runs asynchronously, so the chip is shown with its text
                        // before the icon arrives.
                        enqueue(builder.build())
                    }
                }
            }

            // With a null avatarUrl no request is made, and the avatar view is left as it is.
            binder.avatarUrl?.let { avatarUrl: String ->
                with(Coil.imageLoader(avatarView.context)) {
                    val builder = ImageRequest.Builder(avatarView.context).apply {
                        data(avatarUrl)
                        target(avatarView)
                        // The loaded avatar fades in over the placeholder for 100 ms.
                        crossfade(100)
                        placeholder(R.drawable.passport_icon_user_unknown)
                        // Transformations run in list order: first the highlight-aware
                        // AvatarImageLoader, then AvatarViewTransformer using the current avatar
                        // style.
                        val listOf = listOf(
                            AvatarImageLoader(binder.isAvatarHighlighted),
                            AvatarViewTransformer(activity, avatarStyle)
                        )
                        transformations(listOf)
                    }
                    enqueue(builder.build())
                }
            }
        }
    }
}
