/*
 * A name and value string pair, compared by value as a data class.
 */
package com.yandex.mobile.ads.impl

internal data class DebugPanelMediationAdapterParameterData(
    val name: String,
    val value: String,
)
