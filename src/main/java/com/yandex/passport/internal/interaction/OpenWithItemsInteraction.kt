package com.yandex.passport.internal.interaction

import android.content.Context
import android.content.Intent
import androidx.core.graphics.drawable.toBitmap
import com.yandex.passport.internal.ui.domik.openwith.OpenWithItem

/**
 * Finds the installed mail apps, for the user to open the message the sign-in link was sent in.
 * [onItemsLoaded] gets one item per app: its package, label and icon.
 */
internal class OpenWithItemsInteraction(
    private val applicationContext: Context,
    private val onItemsLoaded: (List<OpenWithItem>) -> Unit,
) : BaseInteraction() {

    /** Runs on the calling thread; callers start it off the main thread. */
    fun load() {
        val packageManager = applicationContext.packageManager
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_EMAIL)
        val items = packageManager.queryIntentActivities(intent, 0)
            .distinctBy { it.activityInfo.packageName }
            .map {
                OpenWithItem(
                    it.activityInfo.packageName,
                    it.loadLabel(packageManager).toString(),
                    it.loadIcon(packageManager).toBitmap()
                )
            }
        onItemsLoaded(items)
    }
}
