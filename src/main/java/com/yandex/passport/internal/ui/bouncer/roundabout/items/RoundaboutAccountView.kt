/*
 * Builds one account card: an avatar in the top-start corner, a subtitle and title stacked beside
 * it, a chip group under them and a trailing spacer. Each child view is created and added to the
 * card in its own property initializer. applyStyle makes the whole card clickable with a
 * background drawable. applyConstraints then places every child relative to the parent and to each
 * other. The views are public properties, so image, texts and chips are set from outside; here
 * only defaults, styling and layout are applied.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.content.ContextWrapper
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import com.yandex.passport.R
import com.yandex.passport.internal.badges.MaxLinesChipGroup
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutConstants
import dimens.dp
import dimens.dpFloat
import layoutdsl.BackgroundScope
import layoutdsl.BaseUi
import layoutdsl.ChainStyle
import layoutdsl.ConstraintSet
import layoutdsl.ConstraintSet.Side
import viewdsl.fontId
import viewdsl.foregroundColor
import viewdsl.lineSpacing
import viewdsl.withTheme

internal class RoundaboutAccountView(
    val context: ContextWrapper
) : BaseUi(context) {

    val avatarView: ImageView = ImageView(ctx.withTheme(0)).also { add(it) }.apply {
        // Shows the unknown-user placeholder until another image is set.
        setImageResource(R.drawable.passport_icon_user_unknown)
    }

    /**
     * A single ellipsized line, so a long title is cut at the end instead of wrapping and growing
     * the card.
     */
    val titleView: TextView = TextView(ctx.withTheme(0)).also { add(it) }.apply {
        id = R.id.passport_roundabout_account_title
        textSize = 16f
        foregroundColor = R.color.passport_roundabout_text_primary
        fontId = R.font.ya_regular
        lineSpacing = dpFloat(1)
        ellipsize = TextUtils.TruncateAt.END
        setSingleLine(true)
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    /**
     * Smaller and in the secondary color, with the same single-line truncation as the title.
     */
    val subtitleView: TextView = TextView(ctx.withTheme(0)).also { add(it) }.apply {
        id = R.id.passport_roundabout_account_subtitle
        textSize = 14f
        foregroundColor = R.color.passport_roundabout_text_secondary
        fontId = R.font.ya_regular
        lineSpacing = dpFloat(2)
        ellipsize = TextUtils.TruncateAt.END
        setSingleLine(true)
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    /**
     * Chips wrap onto at most two lines, spaced 4dp apart.
     */
    val chipGroup: MaxLinesChipGroup = MaxLinesChipGroup(ctx.withTheme(0)).also { add(it) }.apply {
        id = R.id.passport_roundabout_order_flow
        maxLines = 2
        setChipSpacing(dp(4))
    }

    val spacer: Space = Space(ctx.withTheme(0)).also { add(it) }

    override fun BackgroundScope.applyStyle() {
        isClickable = true
        setBackgroundResource(R.drawable.passport_roundabout_account)
        clipToPadding = true
    }

    override fun ConstraintSet.applyConstraints() {
        // avatarView constraints; id 0 refers to the parent
        invoke({
            // A fixed square of RoundaboutConstants.extendedSize, inset 12dp from the parent's top
            // and start.
            width(RoundaboutConstants.extendedSize)
            height(RoundaboutConstants.extendedSize)
            connect(
                Side.TOP to Side.TOP of 0 margin dp(12),
                Side.START to Side.START of 0 margin dp(12)
            )
        }, avatarView)

        // the subtitle is stacked above the title, both centered against the avatar
        verticalChain(
            top = ConstraintSet.ChainTarget.TopOf(avatarView.id),
            bottom = ConstraintSet.ChainTarget.BottomOf(avatarView.id),
            style = ChainStyle.PACKED
        ) {
            add(subtitleView)
            add(titleView)
        }

        // subtitleView constraints
        invoke({
            // Width 0 stretches the view between its start and end constraints, from 12dp past the
            // avatar to 12dp before the parent's end. Height -2 is the Android WRAP_CONTENT value,
            // so the height follows the text line.
            width(0)
            height(-2)
            // Sets the subtitle's visibility in the constraint set to 0, which is View.VISIBLE.
            constraintSet.getConstraint(viewId).propertySet.visibility = 0
            connect(
                Side.TOP to Side.TOP of avatarView,
                Side.START to Side.END of avatarView margin dp(12),
                Side.END to Side.END of 0 margin dp(12),
                Side.BOTTOM to Side.TOP of titleView margin dp(2)
            )
        }, subtitleView)

        // titleView constraints
        invoke({
            width(0)
            height(-2)
            // Matches the subtitle horizontally and ends the chain at the avatar's bottom, so the
            // pair stays centered on the avatar as one packed group.
            connect(
                Side.TOP to Side.BOTTOM of subtitleView,
                Side.START to Side.END of avatarView margin dp(12),
                Side.END to Side.END of 0 margin dp(12),
                Side.BOTTOM to Side.BOTTOM of avatarView
            )
        }, titleView)

        // chipGroup constraints
        invoke({
            width(0)
            height(-2)
            // Spans the card width with 12dp insets and starts 12dp below the avatar, not below
            // the text.
            connect(
                Side.TOP to Side.BOTTOM of avatarView margin dp(12),
                Side.START to Side.START of 0 margin dp(12),
                Side.END to Side.END of 0 margin dp(12)
            )
        }, chipGroup)

        // spacer constraints
        invoke({
            width(0)
            height(0)
            // Only the top is connected, so this zero-size view marks a point 12dp below the chip
            // group and leaves that gap after the chips.
            connect(
                Side.TOP to Side.BOTTOM of chipGroup margin dp(12)
            )
        }, spacer)
    }
}
