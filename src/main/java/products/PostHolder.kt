package products

import app.recyclerview.DisplayableItem
import com.yandex.rhythm.feed.impl.products.model.PostProduct
import com.yandex.rhythm.feed.impl.products.model.PostProductPrice

/**
 * One product in the grid of a post's products sheet: what its card shows, and the id its click
 * reports.
 */
data class PostHolder(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val price: PostProductPrice,
    val oldPrice: PostProductPrice?,
) : DisplayableItem {

    constructor(product: PostProduct) : this(product.id, product.title, product.imageUrl, product.price, product.oldPrice)
}
