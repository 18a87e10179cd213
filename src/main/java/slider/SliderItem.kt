package slider

import app.recyclerview.DisplayableItem
import com.yandex.rhythm.post.PostMetadata

/**
 * One page of a post's media slider: its media [data] and the post it belongs to.
 */
interface SliderItem<T> : DisplayableItem {

    val data: T

    val post: PostMetadata
}
