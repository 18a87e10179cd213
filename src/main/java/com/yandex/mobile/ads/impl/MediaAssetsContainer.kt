/*
 * Indexes asset values by name, with a later duplicate name winning, and returns the "media" entry
 * only when it is a MediaValue.
 */
package com.yandex.mobile.ads.impl

internal class MediaAssetsContainer(list: List<Asset<*>>) {
    private val assetsByName: Map<String, Any?>

    init {
        this.assetsByName = list.associateBy({ it.name }, { it.value })
    }

    public fun getMedia(): MediaValue? = assetsByName["media"] as? MediaValue
}
