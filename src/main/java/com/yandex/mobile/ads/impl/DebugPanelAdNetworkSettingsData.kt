/*
 * Holds nullable ad network settings values that are kept together as one record.
 */
package com.yandex.mobile.ads.impl

internal data class DebugPanelAdNetworkSettingsData(
    val pageId: String?,
    val appReviewStatus: String?,
    val appAdsTxt: String?,
)
