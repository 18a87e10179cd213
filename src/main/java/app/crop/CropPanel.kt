package app.crop

import androidx.lifecycle.MutableLiveData
import bricks.BrickBinder
import com.yandex.attachments.imageviewer.ZoomableImageView

/** The crop panel of the media editor; it tells its screen about taps through [events]. */
abstract class CropPanel : BrickBinder() {

    /** What the panel tells its screen. */
    enum class Event {
        /** A tap landed outside the crop area. */
        EMPTY_SPACE_TOUCHED,
    }

    /** Replaced by a new live data when the page is released, which drops its observers. */
    var events = MutableLiveData<Event>()

    /** The panel's views: the zoomable image. */
    class CropPanelCallback(@JvmField val imageView: ZoomableImageView)
}
