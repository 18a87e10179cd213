package com.yandex.mobile.ads.impl

/** Makes the tag that an ad's asset view carries: the asset's name, so that the view can be found by it. */
internal class ViewTagCreator {
    fun createTag(assetName: String): String = assetName
}
