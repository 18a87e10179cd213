/*
 * Wraps a scoped NavController provider in navigation calls that catch IllegalStateException and
 * IllegalArgumentException, report them under a fixed tag and return false instead of throwing.
 * navigate builds NavOptions from three flags and opens a resolved destination, popBackStack
 * removes the top entry, and sendResult stores a result for the screen below.
 */
package navigation.router

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.di.ScopedProvider
import app.reporting.Reporter
import com.yandex.rhythm.R
import com.yandex.rhythm.navigation.api.NavigationResult

internal class NavControllerRouterHelper(
    val navController: ScopedProvider<NavController>,
    val reporter: Reporter
) {
    /**
     * Destination id and argument bundle, as produced by FragmentRouter.resolveNavigationParams.
     */
    data class NavigationParams(val destinationId: Int, val args: Bundle)

    fun logError(e: RuntimeException) {
        reporter.reportError(e, "NavControllerRouterHelper")
    }

    /**
     * How popUpTo is chosen: resetCurrentTab pops to homeRootScreen with the given inclusive
     * value. inclusive alone pops the current destination inclusively; for example, with current
     * id X, the new screen replaces X. With neither flag, or with no current destination, -1 is
     * used non-inclusively.
     */
    fun navigate(
        navigationParams: NavigationParams,
        inclusive: Boolean,
        resetCurrentTab: Boolean,
        force: Boolean
    ): Boolean {
        try {
            val controller = navController.get()
            val options = run {
                val popUpToDestinationId: Int
                val isInclusive: Boolean
                if (!inclusive && !resetCurrentTab) {
                    popUpToDestinationId = -1
                    isInclusive = false
                } else if (resetCurrentTab) {
                    popUpToDestinationId = R.id.homeRootScreen
                    isInclusive = inclusive
                } else {
                    val currentDestId = controller.currentDestination?.id
                    if (currentDestId != null) {
                        popUpToDestinationId = currentDestId
                        isInclusive = true
                    } else {
                        popUpToDestinationId = -1
                        isInclusive = false
                    }
                }

                // force only adds the four transition animations; single-top launch applies in
                // both branches.
                if (force) {
                    NavOptions.Builder()
                        .setLaunchSingleTop(true)
                        .setPopUpTo(popUpToDestinationId, isInclusive)
                        .setEnterAnim(R.anim.enter_animation)
                        .setExitAnim(R.anim.exit_animation)
                        .setPopEnterAnim(R.anim.pop_enter_animation)
                        .setPopExitAnim(R.anim.pop_exit_animation)
                        .build()
                } else {
                    NavOptions.Builder()
                        .setLaunchSingleTop(true)
                        .setPopUpTo(popUpToDestinationId, isInclusive)
                        .build()
                }
            }

            controller.navigate(
                navigationParams.destinationId,
                navigationParams.args,
                options
            )
            // true only once navigate returns; a caught exception falls through to false.
            return true
        } catch (e: IllegalStateException) {
            logError(e)
        } catch (e: IllegalArgumentException) {
            logError(e)
        }

        return false
    }

    /**
     * Returns the NavController's own result, which is false when there is nothing to pop.
     */
    fun popBackStack(): Boolean = try {
        navController.get().popBackStack()
    } catch (e: IllegalStateException) {
        logError(e)
        false
    } catch (e: IllegalArgumentException) {
        logError(e)
        false
    }

    fun sendResult(result: NavigationResult): Boolean = try {
        // This is null when the current entry has nothing below it, in which case nothing is
        // stored and the method returns false.
        val backStackEntry = navController.get().previousBackStackEntry

        if (backStackEntry != null) {
            // The screen below must read its result under this same key.
            backStackEntry.savedStateHandle["RESULT_KEY"] = result
            true
        } else {
            false
        }
    } catch (e: IllegalStateException) {
        logError(e)
        false
    } catch (e: IllegalArgumentException) {
        logError(e)
        false
    }
}
