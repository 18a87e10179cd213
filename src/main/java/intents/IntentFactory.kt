package intents

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Builds the explicit intents that open the login SDK's activities with their arguments.
 */
object IntentFactory {

    /** An intent for [activityClass] carrying [extras]. */
    @JvmStatic
    fun createIntent(context: Context, activityClass: Class<*>, extras: Bundle): Intent =
        Intent(context, activityClass).putExtras(extras)

    /** The same as [createIntent]. */
    @JvmStatic
    fun create(context: Context, activityClass: Class<*>, extras: Bundle): Intent =
        createIntent(context, activityClass, extras)
}
