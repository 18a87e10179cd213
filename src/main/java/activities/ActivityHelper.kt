package activities

import android.app.Activity
import results.ResultHolder

/** Completion of activities that return a result through [ResultHolder]. */
object ActivityHelper {

    /**
     * Hands the result stored in [ResultHolder.INSTANCE] to the caller of [activity] (canceled when
     * none is stored) and finishes it.
     */
    @JvmStatic
    fun complete(activity: Activity) {
        val holder = ResultHolder.INSTANCE
        val pending = holder.result
        holder.result = null
        if (pending == null) {
            activity.setResult(Activity.RESULT_CANCELED)
        } else {
            activity.setResult(pending.resultCode, pending.data)
        }
        activity.finish()
    }
}
