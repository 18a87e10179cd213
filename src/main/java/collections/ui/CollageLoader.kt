package collections.ui

import com.yandex.rhythm.core.view.LoadingView
import kotlinx.coroutines.withContext
import android.view.View
import ui.ImagesLoader
import ui.loadImagesCoroutine
import viewbinding.CollageLoadingBinding

/**
 * Shows the skeleton while the images of [imageUrls] load, sets them as a collage
 * on the cover image and then hides the skeleton.
 * `onLoaded` is invoked with the cover image once the collage is set.
 */
internal class CollageLoader(
    private val binding: CollageLoadingBinding,
    private val imagesLoader: ImagesLoader,
    private val viewHolder: CollectionViewHolder,
    private val imageUrls: List<String>,
) {

    /**
     * Runs on the caller's context; only the image fetch moves to the loader's dispatcher, so the
     * skeleton and collage are set back on the calling context.
     */
    suspend fun loadCollage(onLoaded: (View, String) -> Unit) {
        binding.loadingView.setState(LoadingView.State.SHOW_SKELETON)

        val imageRound = binding.collageImage
        val sizeResolver = viewHolder.sizeResolver.create(imageRound)
        // An empty URL list skips the loader entirely and sets an empty collage.
        val images = if (imageUrls.isEmpty()) {
            emptyList()
        } else withContext(imagesLoader.dispatcher) {
            // Per-image failures go to the error reporter rather than aborting the whole collage.
            loadImagesCoroutine(
                imageUrls, imagesLoader, sizeResolver,
                viewHolder.errorReporter::reportCollageLoadError
            )
        }
        imageRound.setCollageFromImages(images)

        binding.loadingView.setState(LoadingView.State.HIDE)

        // Called only after the skeleton is hidden, with the cover view and a fixed source tag.
        onLoaded(imageRound, "CollectionsItem")
    }
}
