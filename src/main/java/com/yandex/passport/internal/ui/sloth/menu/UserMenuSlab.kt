/*
 * Builds the user menu's root view as an ItemView holding two children, the sloth view and then
 * the slab's error views. The error views use the sloth provider's base UI settings. The bind code
 * hides slabUi's root once the sloth binds.
 */
package com.yandex.passport.internal.ui.sloth.menu

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.yandex.passport.sloth.ui.ErrorViewsBinding
import com.yandex.passport.sloth.ui.string.StringIdResolver
import dsl.SlabContext
import dsl.themedContext
import slablayout.ItemView

internal class UserMenuSlab(
    val slabProvider: UserMenuSlothProvider,
    activity: Activity,
    stringRepository: StringIdResolver,
) : dsl.SlabComponent<Activity>(activity) {

    val slabUi = ErrorViewsBinding(activity, stringRepository, slabProvider.baseSlothUiSettings)

    override fun SlabContext.createView(): View {
        val layout = ItemView(themedContext(ctx, 0))
        // Hands the layout to the slab context only when that context can attach views.
        if ((this as Any) is dsl.ViewAttachable) ((this as Any) as dsl.ViewAttachable).attach(layout)

        val sloth = slabProvider.sloth.value
        layout.attach(sloth.view)
        layout.visibility = View.GONE
        val slothParams = layout.layoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        slothParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        slothParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layout.layoutParams = slothParams

        // SlabRootFactory returns slabUi's existing root, so the themed context and the zero theme
        // and style make no difference to it.
        layout.attach(SlabRootFactory(slabUi).invoke(themedContext(layout.ctx, 0), 0, 0))
        // This overrides the GONE set above, so the container ends up visible.
        layout.visibility = View.VISIBLE
        val errorParams = layout.layoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        errorParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        errorParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layout.layoutParams = errorParams

        // These MATCH_PARENT frame params with unspecified gravity are the ones the layout keeps,
        // since they replace both earlier assignments.
        layout.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply { gravity = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY }
        return layout
    }
}
