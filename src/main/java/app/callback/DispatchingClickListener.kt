package app.callback

import android.view.View
import app.chooser2.AttachChooserController
import app.feed.collections.CollectionsFeedViewHolder
import app.feed.collections.FeedAction
import com.yandex.attachments.common.ui.crop.CropController

/**
 * Click listener that runs one of several actions on [target], chosen by [action].
 */
class DispatchingClickListener(@JvmField val action: Int, @JvmField val target: Any) : View.OnClickListener {

    /**
     * The value of action picks the branch and fixes the type target must have; a mismatched pair
     * throws ClassCastException on the first click.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        when (action) {
            // The rotate button turns the image a quarter turn counterclockwise about the crop
            // center, then brings it back inside the crop.
            2 -> {
                val controller = target as CropController
                val shift = controller.tmpPoints
                controller.rotatePoint(shift, -90f)
                controller.offsetX += shift[0]
                controller.offsetY += shift[1]
                controller.rotation -= 90f
                controller.applyImageMatrix()
                controller.animateIntoBounds()
            }
            4 -> (target as () -> Unit).invoke()
            6 -> (target as CollectionsFeedViewHolder).dispatchAction(FeedAction.LikeButtonClick)
            14 -> (target as AttachChooserController.ChooserViewBinder).onDoneClicked()
        }
    }
}
