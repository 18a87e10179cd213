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
        // When the state is locked, the message is dropped, though isShowing is still set to true.
        if (!controller.isLocked) {
            controller.isLocked = false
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
                    if (!controller.isLocked) {
                        controller.isLocked = false
                        controller.snackbar?.b(3)
                        controller.snackbar = null
                    }
                }
            }
        }
        // The observer goes on the owner returned by y(), not on the fragment itself.
        val viewLifecycleOwner = fragment.y()
        viewLifecycleOwner.b()
        viewLifecycleOwner.f.a(observer)
    }
}
