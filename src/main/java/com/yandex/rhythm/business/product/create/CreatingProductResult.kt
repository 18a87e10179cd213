/*
 * Parcelable result of the product-creation screen, holding a URL string and a PostProduct that
 * may be null.
 */
package com.yandex.rhythm.business.product.create

import com.yandex.rhythm.feed.impl.products.model.PostProduct
import com.yandex.rhythm.navigation.api.NavigationResult
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreatingProductResult(
    val url: String,
    val product: PostProduct?,
) : NavigationResult
