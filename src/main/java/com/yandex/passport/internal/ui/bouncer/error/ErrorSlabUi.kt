/*
 * Lays out the error slab as two stacked blocks inside the activity's root, with a message block
 * on top and a details block held near the bottom. Both blocks are built elsewhere and passed in.
 * This class only attaches them, constrains them and styles the background. The message block's
 * bottom is tied to the details block's top, so the message occupies the space between the
 * parent's top and the details.
 */
package com.yandex.passport.internal.ui.bouncer.error

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.passport.R
import dimens.DimenUtils
import helpers.ConstraintHelpers
import views.ContextUtils
import views.ViewStyler
import constraints.BackgroundScope
import constraints.BaseUi
import constraints.ConstraintSet
import constraints.ConstraintSet.Side

internal class ErrorSlabUi(
    activity: Activity,
    val detailsLayout: ErrorSlabView,
    val messageLayout: BouncerErrorView,
) : BaseUi(activity) {
    val messageRoot: LinearLayout
    val detailsRoot: ConstraintLayout

    init {
        // These factories ignore their context and size arguments and return the already-built
        // roots, so no new views are created here.
        val messageLayoutFactory = { ctx: Context, _: Int, _: Int -> messageLayout.root }
        val detailsLayoutFactory = { ctx: Context, _: Int, _: Int -> detailsLayout.root }

        val messageView: View = messageLayoutFactory(ContextUtils.wrap(ctx, 0), 0, 0)
        addToRoot(messageView)
        // The message root must be a LinearLayout and the details root a ConstraintLayout,
        // otherwise these casts throw.
        messageRoot = messageView as LinearLayout
        val detailsView: View = detailsLayoutFactory(ContextUtils.wrap(ctx, 0), 0, 0)
        addToRoot(detailsView)
        detailsRoot = detailsView as ConstraintLayout
    }

    override fun ConstraintSet.applyConstraints() {
        constrain({
            height = 0
            width = WRAP_CONTENT

            // The details block sits 32 dp above the parent's bottom and spans from start to end.
            this@applyConstraints.constraints(
                this@applyConstraints.withMargin(
                    ConstraintHelpers.toParent(Side.BOTTOM, Side.BOTTOM, this, 0),
                    DimenUtils.dp(32)
                ),
                ConstraintHelpers.toParent(Side.START, Side.START, this, 0),
                ConstraintHelpers.toParent(Side.END, Side.END, this, 0),
            )
        }, detailsRoot)

        constrain({
            height = 0
            width = WRAP_CONTENT

            // The top is tied to the parent and the bottom to the details block, which keeps the
            // message above the details.
            this@applyConstraints.constraints(
                ConstraintHelpers.toParent(Side.TOP, Side.TOP, this, 0),
                connectTo(Pair(Side.BOTTOM, Side.TOP), detailsRoot),
                ConstraintHelpers.toParent(Side.START, Side.START, this, 0),
                ConstraintHelpers.toParent(Side.END, Side.END, this, 0),
            )
        }, messageRoot)
    }

    override fun BackgroundScope.applyStyle() {
        ViewStyler.setBackgroundColorResource(this, R.color.passport_error_slab_background)
        val horizontalPadding = DimenUtils.dp(20)
        // Only the horizontal padding changes, to 20 dp; the existing top and bottom padding are
        // kept.
        setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)

        setId(R.id.passport_zero_page)
    }
}
