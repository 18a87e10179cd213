package activityutil

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

/**
 * The activity [view] is shown in, found by unwrapping its context; null when the context chain
 * holds no activity.
 */
fun findActivity(view: View): Activity? {
    var context = view.context
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}
