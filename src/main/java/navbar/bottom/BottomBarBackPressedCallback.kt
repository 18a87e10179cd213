/*
 * Handles back presses while the nav bar model's back stack holds exactly three destination ids
 * that BottomNavBarStackHelper.isAllowedStack accepts, by selecting the HomeDestination tab. Every
 * other back press is handed back to the activity's dispatcher.
 */
package navbar.bottom

import androidx.activity.OnBackPressedCallback
import app.navbar.BottomNavBarStackHelper
import app.navbar.BottomNavBarViewState
import app.screen.destination.Destination
import com.yandex.rhythm.MainActivity

internal class BottomBarBackPressedCallback(private val controller: BottomBarViewController, private val activity: MainActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        var handled = false
        val value = controller.navBarViewModel
        // The model component is created and stored on the view model on first use, as
        // BottomBarViewController's init also does, so both share one instance.
        var modelComponent = value.modelComponent
        if (modelComponent == null) {
            modelComponent = value.factory.create()
            value.modelComponent = modelComponent
        }
        val model = modelComponent.model
        val backStack = model.state.getFlow().value.backStack
        if (backStack != null) {
            val stack = backStack.destinationIds
            if (stack.size == 3 && BottomNavBarStackHelper.isAllowedStack(stack)) {
                model.selectTab(Destination.HomeDestination)
                handled = true
            }
        }
        // Otherwise pass the event on to the next callback while this one is disabled
        if (!handled) {
            isEnabled = false
            activity.onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    }
}
