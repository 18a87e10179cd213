/*
 * Builds a comma-separated header value from stored ad IDs, keeping only the newest ones up to a
 * size limit that depends on the context. Both public getters share the same trimming and differ
 * only in which stored ID list they read.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class AdIdHeaderProvider(
    private val adIdStorage: AdIdStorage,
    private val adIdHeaderSizeProvider: AdIdHeaderSizeProvider,
) {

    constructor() : this(
        adIdStorage = AdIdStorage.getInstance(),
        adIdHeaderSizeProvider = AdIdHeaderSizeProvider()
    )

    fun getAdIdHeaderCurrent(context: Context) =
        buildAdIdHeader(context, adIdStorage.getCurrentAdIds())

    fun getAdIdHeaderAll(context: Context) =
        buildAdIdHeader(context, adIdStorage.getAllAdIds())

    private fun buildAdIdHeader(context: Context, adIds: List<String>): String {
        val headerMaxSize = adIdHeaderSizeProvider.getHeaderSize(context)
        val adIdsSize = adIds.size
        // Caps the count at the list size: a limit of 5 with 3 IDs gives 3, and with 8 IDs gives
        // 5.
        val adIdHeaderSize = if (headerMaxSize > adIdsSize) adIdsSize else headerMaxSize
        // Takes the tail of the list, so IDs [a,b,c,d] with a limit of 2 yield "c,d", and an empty
        // list yields an empty string.
        return adIds.subList(adIds.size - adIdHeaderSize, adIds.size).joinToString(
            separator = ","
        )
    }
}
