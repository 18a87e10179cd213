/*
 * Room table holding one products header per post, keyed by postId; only the business button title
 * may be null.
 */
package app.post2

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class PostProductsInfo(
    @PrimaryKey
    val postId: String,
    val title: String,
    val description: String,
    val buttonTitle: String,
    val businessButtonTitle: String?
) {
    override fun toString(): String =
        "PostProductsInfoEntity(postId=$postId, title=$title, description=$description, buttonTitle=$buttonTitle, businessButtonTitle=$businessButtonTitle)"
}
