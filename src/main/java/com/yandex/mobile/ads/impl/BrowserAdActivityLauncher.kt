package com.yandex.mobile.ads.impl

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Opens an ad's link in the SDK's own browser screen: the environment's ad activity, started with the
 * browser window type, the URL and the receiver that hears the screen's events.
 */
class BrowserAdActivityLauncher(private val sdkEnvironmentModule: SdkEnvironmentModule2) {
    internal fun launch(
        context: Context,
        adResponse: AdResponse<*>,
        receiver: AdClickReceiver,
        adConfiguration: AdRequestConfiguration,
        url: String,
    ) {
        val intent = Intent(context, sdkEnvironmentModule.getActivityConfiguration().getShowActivityClass())
            .putExtra("window_type", "window_type_browser")
            .putExtra("extra_browser_url", url)
            .putExtra("extra_receiver", receiver)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
