/*
 * Bridges a ResponseListener for debug panel items onto two plain functions, passing each response
 * or error through unchanged.
 */
package com.yandex.mobile.ads.impl

internal class ResponseCallbackAdapter(
    private val responseCallback: (DebugPanelDataItem) -> Unit,
    private val errorCallback: (ResponseError) -> Unit
) : ResponseListener<DebugPanelDataItem> {
    override fun onResponse(response: DebugPanelDataItem) {
        responseCallback(response)
    }

    override fun onError(error: ResponseError) {
        errorCallback(error)
    }
}
