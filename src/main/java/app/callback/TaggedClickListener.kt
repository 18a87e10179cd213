package app.callback

import android.graphics.RectF
import android.view.View
import app.crop.TextStickerBrick
import app.stickers.StickersFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.attachments.common.ui.crop.CropController
import com.yandex.passport.internal.ui.authsdk.AuthSdkFragment
import com.yandex.passport.internal.ui.authsdk.AuthSdkViewModel

/**
 * Click listener that runs one of several actions on [target], chosen by [tag].
 */
class TaggedClickListener(@JvmField val tag: Int, @JvmField val target: Any) : View.OnClickListener {

    /**
     * The tag picks the branch and fixes the type target must have; a mismatched pair throws
     * ClassCastException on the first click.
     */
    override fun onClick(view: View?) {
        when (tag) {
            1 -> {
                // Done hands the crop area with the image transform to the callback and closes the
                // crop view. The scale is given relative to the file's width, as open() expects it
                // back.
                val controller = target as CropController
                val holder = controller.views() as CropController.CropViewHolder
                val scale = controller.scale * controller.imageRect.width() / controller.fileInfo!!.width
                controller.callback?.onCropChanged(
                    RectF(holder.cropArea.cropRect),
                    controller.offsetX,
                    controller.offsetY,
                    controller.rotation,
                    scale
                )
                controller.view().visibility = View.GONE
            }
            // A click on the area behind the sheet hides it.
            2 -> (target as StickersFragment).bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
            3 -> {
                val brick = target as TextStickerBrick
                // The keyboard is hidden before commitText runs.
                brick.inputMethodManager.hideSoftInputFromWindow(brick.rootView.windowToken, 0)
                brick.commitText()
            }
            // Retry runs again the state that stopped on the error.
            5 -> (target as AuthSdkFragment).viewModel.retry()
        }
    }
}
