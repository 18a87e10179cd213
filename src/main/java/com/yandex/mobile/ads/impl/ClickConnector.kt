package com.yandex.mobile.ads.impl

import android.view.View

/** Clicks the asset of an ad that [click] names, as if its view had been clicked. */
internal interface ClickConnector {
    fun click(view: View, assetName: String)
}

/** The click connectors of the inner ads of an ad (a slider's ads), by position. */
internal interface ClickConnectorProvider {
    fun clickConnectors(): List<ClickConnector>
}
