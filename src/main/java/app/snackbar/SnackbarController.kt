package app.snackbar

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.yandex.rhythm.core.Text

class SnackbarController(val rootSnackbarController: SnackbarState, fragment: Fragment) {
    var isShowing = true

    fun showMessage(title: Text.Res) {
        isShowing = true
        val controller = rootSnackbarController
        // While a blocking snackbar holds the slot, the message is dropped, though isShowing is
        // still set to true.
        if (!controller.shown) {
            controller.shown = false
            controller.show(title, SnackbarState.SnackbarType.MESSAGE, null, null)
        }
    }

    init {
        val observer = object : DefaultLifecycleObserver {

            override fun onDestroy(owner: LifecycleOwner) {
                // isShowing starts true, so the snackbar is dismissed on destroy even if this
                // controller never showed one.
                if (isShowing) {
                    val controller = rootSnackbarController
                    if (!controller.shown) {
                        controller.shown = false
                        controller.snackbar?.dismiss()
                        controller.snackbar = null
                    }
                }
            }
        }
        // The observer goes on the fragment's view lifecycle, not on the fragment itself.
        fragment.viewLifecycleOwner.lifecycle.addObserver(observer)
    }
}
