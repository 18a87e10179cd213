/*
 * Slider item pairing an image's data with its post's metadata.
 */
package slider

import com.yandex.rhythm.post.PostMetadata
import app.feed.posts.ImageData

data class ImageSliderItem(override val data: ImageData, override val post: PostMetadata) : SliderItem<ImageData>
