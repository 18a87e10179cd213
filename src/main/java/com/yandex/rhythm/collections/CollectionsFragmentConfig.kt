/*
 * Carries event data to the collections screen as a parcelable fragment argument.
 */
package com.yandex.rhythm.collections

import android.os.Parcelable
import com.yandex.rhythm.metrica.api.EventData
import kotlinx.parcelize.Parcelize

@Parcelize
data class CollectionsFragmentConfig(
    val eventData: EventData
) : Parcelable
