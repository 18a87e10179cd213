/*
 * Creates a Div view for an action. It builds a configuration from an image loader, the
 * close-dialog handler, a custom view adapter and experiment flags. divViewCreator then makes the
 * view from that configuration. The action's div data is bound under its tag, and an "orientation"
 * variable is set from the device orientation.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import java.util.Locale

internal class DivActionViewFactory(
    private val actionHandler: CloseDialogActionHandler,
    private val divViewCreator: DivViewCreator
) {
    fun createView(context: Context, action: ActionData): qa.m_2 {
        // Each call builds its own image loader and configuration, so views made by separate calls
        // do not share them.
        val imageLoader = ImageLoaderImpl(context)
        // Div configuration with the default values of the experiments
        val configuration = T9.i_2(
            fa.b_2(imageLoader),
            actionHandler,
            lb.b_2(),
            T9.m_2.b,
            ArrayList(),
            CustomViewAdapter(context),
            HashMap(),
            Xa.j_2(),
            ca.c_2(),
            ca.a_2(),
            X9.a_2.TAP_BEACONS_ENABLED.b,
            X9.a_2.VISIBILITY_BEACONS_ENABLED.b,
            X9.a_2.LONGTAP_ACTIONS_PASS_TO_CHILD_ENABLED.b,
            X9.a_2.IGNORE_ACTION_MENU_ITEMS_ENABLED.b,
            X9.a_2.VISUAL_ERRORS_ENABLED.b,
            X9.a_2.HYPHENATION_SUPPORT_ENABLED.b,
            true,
            true,
            X9.a_2.VIEW_POOL_PROFILING_ENABLED.b,
            X9.a_2.VIEW_POOL_OPTIMIZATION_DEBUG.b,
            true,
            X9.a_2.MULTIPLE_STATE_CHANGE_ENABLED.b,
            X9.a_2.COMPLEX_REBIND_ENABLED.b
        )
        val divView = divViewCreator.createDivView(context, configuration)
        val divDataTag = action.design.divDataTag
        divView.E(action.design.divData, divDataTag)
        val orientation = context.getOrientation()
        // UNDEFINED falls back to "portrait". Any other value uses its enum name in lower case, so
        // LANDSCAPE becomes "landscape". Locale.ROOT keeps the lowercasing independent of the
        // device locale.
        val orientationStr = if (orientation == Orientation.UNDEFINED) {
            "PORTRAIT".lowercase(Locale.ROOT)
        } else {
            orientation.name.lowercase(Locale.ROOT)
        }
        divView.F("orientation", orientationStr)

        return divView
    }
}
