/*
 * Builds one account entry of the roundabout list as a slab component. The constructor creates an
 * avatar image and a single-line title once. decorate gives the root the account background, and
 * layout creates a root and adds the avatar and then the title to it. The constructor must finish
 * before layout runs, because layout reuses iconView and titleView.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.yandex.passport.R as PassportResources
import dimens.DimenUtils
import layouts.LayoutParamsFactory
import slab.ContextUtils
import slab.SlabComponent
import slab.SlabContext
import slab.ViewCollector
import views.ViewStyler

class AccountRoundaboutItem(context: Activity) : SlabComponent(context) {
    val iconView: ImageView
    val titleView: TextView

    init {
        val ctx = context
        // Each view is built from the activity wrapped by ContextUtils.withTheme with 0, with both
        // style arguments 0. If this component is a ViewCollector, it is handed each view as soon
        // as the view exists.
        val view: View = ImageViewFactory.invoke(ContextUtils.withTheme(ctx, 0), 0, 0)
        if ((this as? ViewCollector) != null) {
            (this as ViewCollector).collect(view)
        }
        val view2 = view as ImageView
        view2.setImageResource(PassportResources.drawable.passport_icon_user_unknown)
        val dp2px = DimenUtils.dpToPx(4)
        // The end padding and then the bottom padding are each set to 4 dp, and the other sides
        // keep their current values.
        view2.setPaddingRelative(view2.getPaddingStart(), view2.getPaddingTop(), dp2px, view2.getPaddingBottom())
        val dp2px2 = DimenUtils.dpToPx(4)
        view2.setPadding(view2.getPaddingLeft(), view2.getPaddingTop(), view2.getPaddingRight(), dp2px2)
        this.iconView = view2
        // Both style arguments are 0, so TextViewFactory3 takes its unstyled path and returns an
        // AppCompatTextView.
        val view3: View = TextViewFactory3.instance.invoke(ContextUtils.withTheme(ctx, 0), 0, 0)
        if ((this as? ViewCollector) != null) {
            (this as ViewCollector).collect(view3)
        }
        val view4 = view3 as TextView
        view4.setId(PassportResources.id.passport_roundabout_phonish_title)
        view4.setTextSize(16.0f)
        ViewStyler.setTextColorResource(view4, PassportResources.color.passport_roundabout_text_primary)
        ViewStyler.setFontResource(view4, PassportResources.font.ya_regular)
        ViewStyler.setLineSpacing(view4, DimenUtils.dpToPxFloat(1))
        // With single-line mode on, a title too long for the space is cut at its end with an
        // ellipsis.
        view4.setEllipsize(TextUtils.TruncateAt.END)
        view4.setSingleLine(true)
        this.titleView = view4
    }

    override fun decorate(view: View) {
        // The cast throws ClassCastException unless the root passed here is a LinearLayout.
        val view2 = view as LinearLayout
        ViewStyler.setBackgroundResource(view2, PassportResources.drawable.passport_roundabout_account)
    }

    override fun layout(slabContext: SlabContext): View {
        val ctx = slabContext.ctx
        val layoutParamsFactory = LayoutParamsFactory(ContextUtils.withTheme(ctx, 0))
        if (slabContext is ViewCollector) {
            slabContext.collect(layoutParamsFactory)
        }
        layoutParamsFactory.setOrientation(0)
        // The avatar is added before the title, so it comes first in the root's child order.
        layoutParamsFactory.addChild(AvatarLayoutInitializer(layoutParamsFactory), iconView)
        layoutParamsFactory.addChild(TitleLayoutInitializer(layoutParamsFactory), titleView)
        return layoutParamsFactory
    }
}
