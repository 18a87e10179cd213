package app.snackbar

import android.app.Activity
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.yandex.rhythm.core.Text

/**
 * The activity's one snackbar slot. While [shown] is set (a blocking snackbar holds the slot),
 * screens' messages are dropped.
 */
class SnackbarState(private val activity: Activity) {

    var shown = false

    var snackbar: Snackbar? = null

    enum class SnackbarType {
        MESSAGE,
        ACTION,
        BLOCKING,
    }

    /**
     * A blocking snackbar stays until dismissed; an action one offers [actionRes] running
     * [action].
     */
    fun show(text: Text, type: SnackbarType, @StringRes actionRes: Int?, action: (() -> Unit)?) {
        val root: View = checkNotNull(activity.findViewById(android.R.id.content))
        val duration = when (type) {
            SnackbarType.MESSAGE -> Snackbar.LENGTH_SHORT
            SnackbarType.ACTION -> Snackbar.LENGTH_LONG
            SnackbarType.BLOCKING -> Snackbar.LENGTH_INDEFINITE
        }
        snackbar = Snackbar.make(root, text.getFinalText(activity), duration).apply {
            if (actionRes != null && action != null) {
                setAction(actionRes) { action() }
            }
            show()
        }
    }
}
