/*
 * Holds one click-through URL string for handing between components.
 */
package com.yandex.mobile.ads.impl

internal class ClickThroughUrlHolder(
    val clickThroughUrl: String,
)
