package contract

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * An activity-result contract whose result parser takes the intent first and the result code
 * second.
 */
abstract class ResultContract<I, O> : ActivityResultContract<I, O>() {

    abstract fun parseResult(intent: Intent?, resultCode: Int): O

    final override fun parseResult(resultCode: Int, intent: Intent?): O = parseResult(intent, resultCode)
}
