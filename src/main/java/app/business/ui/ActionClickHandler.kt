package app.business.ui

import android.graphics.RectF
import android.view.View
import app.callback.CropBrick

/**
 * Click listener that runs one of several actions on [target], chosen by [action].
 */
class ActionClickHandler(@JvmField val action: Int, @JvmField val target: Any) : View.OnClickListener {

    /**
     * The value of action picks the branch and fixes the type target must have; a mismatched pair
     * throws ClassCastException on the first click.
     */
    override fun onClick(view: View?) {
        when (action) {
            // Done on the crop screen: the part inside the frame, in the loaded bitmap's pixels,
            // is scaled back to the file's pixels (CropListener scaled the other way) and handed on.
            1 -> {
                val brick = target as CropBrick
                val cropView = (brick.views() as CropBrick.Views).cropView
                val shown = cropView.getCropRect()
                val drawable = cropView.drawable
                val result = if (shown != null && drawable != null && drawable.intrinsicWidth > 0) {
                    val scale = drawable.intrinsicWidth.toFloat() / brick.fileInfo.width
                    RectF(shown.left / scale, shown.top / scale, shown.right / scale, shown.bottom / scale)
                } else {
                    null
                }
                brick.cropRect = result
                brick.callback.onCropResult(result)
            }
        }
    }
}
