/*
 * Converts a PostProduct2 from app.post2 into the feed's PostProduct. It picks one image URL by
 * preview size and maps the current price, and the old price when there is one, field by field.
 */
package feed.products.mapping

import app.feed.layout.PreviewSize
import app.post2.PostProduct2
import app.post2.PostProductPrice2
import com.yandex.rhythm.feed.impl.products.model.PostProduct
import com.yandex.rhythm.feed.impl.products.model.PostProductPrice

fun PostProduct2.getImageUrl(imageType: PreviewSize): String? {
    // Branches on the enum's ordinal: 0 is the full image, while 1 and 2 are the small and large
    // preview URLs, which are null when the product has no preview.
    return when (imageType.ordinal) {
        0 -> imageUrl
        1 -> preview?.smallPreviewUrl
        2 -> preview?.largePreviewUrl
        else -> throw NoWhenBranchMatchedException()
    }
}

fun PostProduct2.toPostProduct(imageType: PreviewSize): PostProduct {
    val image = getImageUrl(imageType)
    val price = this.price.toPostProductPrice()
    val oldProductPrice = oldPrice?.toPostProductPrice()
    return PostProduct(id, title, siteUrl, image, price, oldProductPrice)
}

fun PostProductPrice2.toPostProductPrice(): PostProductPrice {
    return PostProductPrice(currency, integerPart, fractionalPart)
}
