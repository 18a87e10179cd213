/*
 * One interface that joins passing results back, as source and consumer, with navigating: opening
 * screens from navigation data, dismissing, clearing the back stack and switching tabs. The type
 * parameters tie each navigation data type ND to its result type NR.
 */
package app.navigation2

import android.os.Bundle
import app.screen.destination.Destination
import com.yandex.rhythm.navigation.api.NavigationData
import com.yandex.rhythm.navigation.api.NavigationResult

/**
 * Combines the result source and consumer with navigation operations.
 */
interface NavigationController : NavigationResultSource, NavigationResultConsumer {

    fun addCallback(action: NavigationAction)

    suspend fun <ND : NavigationData<NR>, NR : NavigationResult> navigateForResult(navigationData: ND): NR

    fun clearBackStack()

    fun <ND : NavigationData<NR>, NR : NavigationResult> navigate(navigationData: ND, replace: Boolean)

    fun dismiss()

    fun <NR : NavigationResult> setResult(result: NR)

    fun <NR : NavigationResult> sendResult(result: NR)

    fun <ND : NavigationData<NR>, NR : NavigationResult> navigateTo(navigationData: ND)

    /**
     * Only tab is required: by default no bundle is passed, the stack is kept and the switch is
     * not animated.
     */
    fun show(
        tab: Destination,
        bundle: Bundle? = null,
        clearStack: Boolean = false,
        animate: Boolean = false,
    )
}
