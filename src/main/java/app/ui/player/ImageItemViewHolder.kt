/*
 * Full-size ComposeView holder for an image slider item, whose content is set once in init. bind
 * stores the error handler, wraps onFullContentReady in an ImageLoadAction for this holder and
 * writes the item's URL into Compose state. unbind clears the handler, the URL and the bound item
 * but leaves onContentReady set.
 */
package app.ui.player

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.recyclerview.widget.RecyclerView
import slider.ImageSliderItem
import app.mvi.BaseMviViewActions
import feed3.FeedAction
import androidx.compose.ui.platform.ComposeView

class ImageItemViewHolder(parent: ViewGroup, mviViewActions: BaseMviViewActions<FeedAction>) :
    BaseMviViewHolder<ImageSliderItem>(
        ComposeView(parent.context).apply {
            /**
             * -1 for both width and height is MATCH_PARENT, so the page fills its parent.
             */
            layoutParams = RecyclerView.LayoutParams(-1, -1)
        },
        mviViewActions
    ) {
    var errorHandler: ((Exception) -> Unit)? = null
    val imageView: ComposeView = itemView as ComposeView
    var onContentReady: ImageLoadAction? = null
    // Under structural equality, rebinding an equal URL string does not register as a new value.
    val imageUrlState: MutableState<String?> = mutableStateOf(null, structuralEqualityPolicy())

    init {
        this.imageView.setContent(PlaySliderPhotoAction(this).content)
    }

    override fun bind(
        item: ImageSliderItem,
        onFullContentReady: (View, String) -> Unit,
        errorHandler: (Exception) -> Unit
    ) {
        super.bind(item, onFullContentReady, errorHandler)
        this.errorHandler = errorHandler
        this.onContentReady = ImageLoadAction(onFullContentReady, this)
        imageUrlState.value = item.data.imageUrl
    }

    override fun unbind() {
        this.errorHandler = null
        this.imageUrlState.value = null
        boundItem = null
    }
}
