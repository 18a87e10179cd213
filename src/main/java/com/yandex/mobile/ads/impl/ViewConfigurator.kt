package com.yandex.mobile.ads.impl

import android.view.View

/** Configures the view of one asset of a native ad (its click listener and tag) as the asset is bound. */
interface ViewConfigurator {
    fun bindClickListener(asset: Asset<*>, clickListenerConfigurable: ClickListenerConfigurable)

    fun setViewTag(view: View, asset: Asset<*>)
}
