/*
 * Parcelable launch settings for the main feed; every field has a default, so MainFeedConfig()
 * serves as the fragment's fallback.
 */
package com.yandex.rhythm.feed.impl.main

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class MainFeedConfig(
    val isDeeplinkLaunch: Boolean = false,
    val firstPostId: String? = null,
    val pushPayload: String? = null,
    val pushId: String? = null
) : Parcelable
