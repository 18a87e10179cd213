package results

import support.PendingResult

/**
 * Shared slot for the result a completing activity delivers; it is filled just before the
 * activity is completed (see activities.ActivityHelper.complete).
 */
class ResultHolder {

    @Volatile
    var result: PendingResult? = null

    companion object {
        @JvmField
        val INSTANCE = ResultHolder()
    }
}
