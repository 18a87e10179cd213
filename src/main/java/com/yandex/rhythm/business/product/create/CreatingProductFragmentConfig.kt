/*
 * Parcelable navigation arguments for the product-creation screen. They carry event data, a label,
 * an optional title and text, and a flag marking the product as optional. The screen returns a
 * CreatingProductResult.
 */
package com.yandex.rhythm.business.product.create

import com.yandex.rhythm.core.Text
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.navigation.api.NavigationData
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreatingProductFragmentConfig(
    val eventData: EventData,
    val label: Text,
    val title: Text?,
    val text: String?,
    val optionalProduct: Boolean,
) : NavigationData<CreatingProductResult>
