package com.yandex.rhythm.compose

import android.os.Parcelable
import com.yandex.rhythm.navigation.api.NavigationData
import kotlinx.parcelize.Parcelize

/**
 * Arguments of [ComposeFragment]: the navigation data of the compose screen it shows.
 */
@Parcelize
data class ComposeFragmentConfig(
    val navigationData: NavigationData<*>,
) : Parcelable
