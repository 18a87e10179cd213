/*
 * Routes a click URI to a click connector using its assetName and optional position query
 * parameters; a URI without assetName is ignored.
 */
package com.yandex.mobile.ads.impl

import android.net.Uri
import divcore.DivViewWrapper

internal class UriClickHandler(private val mainClickConnector: ClickConnector) {

    private var innerClickConnectorProvider: ClickConnectorProvider? = null

    fun handleClick(uri: Uri, view: DivViewWrapper) {
        val assetName = uri.getQueryParameter("assetName")

        if (assetName != null) {
            // A missing or non-numeric position, such as "abc", sends the click to the main
            // connector.
            val assetPosition = uri.getQueryParameter("position")?.toIntOrNull()

            if (assetPosition == null) {
                mainClickConnector.click(view.getView(), assetName)
            } else {
                // With a position, the click goes to that inner connector; if no provider has been
                // set, the click is dropped.
                innerClickConnectorProvider?.clickConnectors()
                    ?.get(assetPosition)
                    ?.click(view.getView(), assetName)
            }
        }
    }

    fun setInnerClickConnectorProvider(innerClickConnectorProvider: ClickConnectorProvider?) {
        this.innerClickConnectorProvider = innerClickConnectorProvider
    }
}
