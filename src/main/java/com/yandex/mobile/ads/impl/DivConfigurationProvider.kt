/*
 * Builds a single configuration value on the first request and hands back the stored instance on
 * every later call. The build wires an image loader, an action handler composed of six specialised
 * handlers, a variable binder and a set of flags read from X9.a_2 entries into the T9.i_2
 * constructor.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

/**
 * Provides configuration for Div views.
 */
internal class DivConfigurationProvider {
    private var cachedDivConfiguration: T9.i_2? = null

    fun getDivConfiguration(context: Context): T9.i_2 {
        // Once a configuration has been stored, this returns it immediately, so the context passed
        // to later calls is not used.
        cachedDivConfiguration?.let { return it }
        synchronized(this) {
            val imageLoader = ImageLoaderImpl(context)
            val divTapBeaconHandler = DivTapBeaconHandler()
            val divLongTapHandler = DivLongTapHandler()
            val divMenuHandler = DivMenuHandler()
            val divInputHandler = DivInputHandler()
            val divStateHandler = DivStateHandler()
            val divDownloadHandler = DivDownloadHandler()

            // The six handlers are passed positionally, so their order must match the
            // DivActionHandler constructor.
            val divActionHandler = DivActionHandler(
                divTapBeaconHandler,
                divLongTapHandler,
                divMenuHandler,
                divInputHandler,
                divStateHandler,
                divDownloadHandler
            )
            val divLogger = T9.h_2()
            val divPreloader = lb.b_2()
            // Each flag is read once, when the configuration is built; the stored instance keeps
            // whatever values were read at that moment.
            val tapBeaconsEnabled = X9.a_2.TAP_BEACONS_ENABLED.b
            val visibilityBeaconsEnabled = X9.a_2.VISIBILITY_BEACONS_ENABLED.b
            val longTapActionsPassToChildEnabled =
                X9.a_2.LONGTAP_ACTIONS_PASS_TO_CHILD_ENABLED.b
            val ignoreActionMenuItemsEnabled =
                X9.a_2.IGNORE_ACTION_MENU_ITEMS_ENABLED.b
            val hyphenationSupportEnabled = X9.a_2.HYPHENATION_SUPPORT_ENABLED.b
            val visualErrorsEnabled = X9.a_2.VISUAL_ERRORS_ENABLED.b
            val viewPoolProfilingEnabled = X9.a_2.VIEW_POOL_PROFILING_ENABLED.b
            val viewPoolOptimizationDebug = X9.a_2.VIEW_POOL_OPTIMIZATION_DEBUG.b
            val multipleStateChangeEnabled =
                X9.a_2.MULTIPLE_STATE_CHANGE_ENABLED.b
            val complexRebindEnabled = X9.a_2.COMPLEX_REBIND_ENABLED.b

            val divVariableBinder = DivVariableBinder(context)

            // All arguments are positional: visualErrorsEnabled comes before
            // hyphenationSupportEnabled here, the reverse of the order they are read above, and
            // three literal true values sit at fixed slots, so any edit must follow the
            // constructor's parameter order.
            val divConfiguration = T9.i_2(
                fa.b_2(
                    imageLoader
                ),
                divLogger,
                divPreloader,
                divActionHandler,
                mutableListOf(),
                divVariableBinder,
                hashMapOf(),
                Xa.j_2(),
                ca.c_2(),
                ca.a_2(),
                tapBeaconsEnabled,
                visibilityBeaconsEnabled,
                longTapActionsPassToChildEnabled,
                ignoreActionMenuItemsEnabled,
                visualErrorsEnabled,
                hyphenationSupportEnabled,
                true,
                true,
                viewPoolProfilingEnabled,
                viewPoolOptimizationDebug,
                true,
                multipleStateChangeEnabled,
                complexRebindEnabled
            )
            // Stored before returning, so the next call takes the fast path above.
            cachedDivConfiguration = divConfiguration
            return divConfiguration
        }
    }
}
