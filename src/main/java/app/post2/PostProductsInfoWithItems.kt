/*
 * Room query result pairing a products header with all PostProduct2 rows sharing its postId.
 */
package app.post2

import androidx.room.Embedded
import androidx.room.Relation

data class PostProductsInfoWithItems(
    @Embedded
    val info: PostProductsInfo,
    @Relation(parentColumn = "postId", entityColumn = "postId")
    val items: ArrayList<PostProduct2>
)
