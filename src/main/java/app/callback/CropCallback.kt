package app.callback

import android.graphics.RectF

/** Told what the crop brick ended with. */
interface CropCallback {
    /** Done was tapped with [cropRect], in the image's pixels; null means no crop. */
    fun onCropResult(cropRect: RectF?)

    /** The crop was left without applying it. */
    fun onCropCancelled()
}
