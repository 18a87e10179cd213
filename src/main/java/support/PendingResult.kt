package support

import android.content.Intent

/**
 * The result an activity hands back to its caller once it completes: the result code and the
 * data intent for setResult.
 */
class PendingResult(
    @JvmField val resultCode: Int,
    @JvmField val data: Intent?,
)
