/*
 * Builds the Intent that opens the fullscreen ad activity class given by ShowActivityProvider,
 * tagged with a window type and the data identifier.
 */
package com.yandex.mobile.ads.impl

import android.app.Activity
import android.content.Context
import android.content.Intent

internal class AdActivityIntentFactory(
    private val showActivityProvider: ShowActivityProvider,
) {

    fun createIntent(context: Context, dataIdentifier: Long): Intent {
        val activityClass = showActivityProvider.getShowActivityClass()
        val intent = Intent(context, activityClass)
        intent.putExtra("window_type", "window_type_fullscreen")
        intent.putExtra("data_identifier", dataIdentifier)

        // A context that is not an Activity cannot start an activity in its own task, so new-task
        // flags are added.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        }

        return intent
    }
}
