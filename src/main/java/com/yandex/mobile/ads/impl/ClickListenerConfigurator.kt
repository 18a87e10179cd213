package com.yandex.mobile.ads.impl

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * Gives the view of an asset a click listener for [link][configure] (the asset's own link, else the
 * ad's): a click opens the link's URL in the browser. Without a link or URL the view gets none.
 */
internal class ClickListenerConfigurator {

    private val clickListenerCreator = ClickListenerCreator { link ->
        View.OnClickListener { view ->
            val url = link.url ?: return@OnClickListener
            try {
                view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                Logger.logError(e)
            }
        }
    }

    fun configure(
        asset: Asset<*>,
        extension: Link?,
        nativeAdViewAdapter: NativeAdViewAdapter,
        clickListenerConfigurable: ClickListenerConfigurable
    ) {
        if (extension?.url != null) {
            clickListenerConfigurable.configure(extension, clickListenerCreator)
        }
    }
}
