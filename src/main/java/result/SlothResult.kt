package result

import android.content.Intent

/** How a standalone sloth activity ended: its result code and the data it handed back. */
data class SlothResult(val code: SlothResultCode, val intent: Intent?)

/** A standalone sloth activity's result code. */
sealed class SlothResultCode {
    object Canceled : SlothResultCode()

    object Ok : SlothResultCode()

    /** Any other code, kept as it is. */
    data class Other(val value: Int) : SlothResultCode()
}
