/*
 * Room table of products attached to a post, with the current price and an optional old price
 * embedded under separate column prefixes.
 */
package app.post2

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * postId uses NOCASE collation, so SQL comparisons against it ignore letter case.
 */
@Entity
data class PostProduct2(
    @PrimaryKey
    val id: String,
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    val postId: String,
    val title: String,
    val siteUrl: String,
    val imageUrl: String?,
    @Embedded val preview: PostProductPreview?,
    @Embedded(prefix = "post_product_price_") val price: PostProductPrice2,
    @Embedded(prefix = "post_product_old_price_") val oldPrice: PostProductPrice2?,
) {
    override fun toString(): String =
        "PostProductEntity(id=$id, postId=$postId, title=$title, siteUrl=$siteUrl, imageUrl=$imageUrl, preview=$preview, price=$price, oldPrice=$oldPrice)"
}
