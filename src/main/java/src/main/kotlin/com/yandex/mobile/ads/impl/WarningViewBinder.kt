/*
 * On bind, looks up the container's warning TextView and marks it selected; a missing view is
 * ignored, and unbind does nothing.
 */
package com.yandex.mobile.ads.impl

import android.view.ViewGroup
import android.widget.TextView

class WarningViewBinder<V : ViewGroup>
constructor(private val nativeAdAssetViewProvider: NativeAdAssetViewProvider) :
    ContainerBinder<V> {
    constructor() : this(NativeAdAssetViewProvider())

    override fun bind(container: V) {
        val warningView: TextView? = nativeAdAssetViewProvider.getWarningView(container as ViewGroup)
        warningView?.setSelected(true)
    }

    override fun unbind() {
    }
}
