package app.crop

import androidx.lifecycle.MutableLiveData
import bricks.BrickBinder

/** The crop panel of the media editor; it tells its screen about taps through [events]. */
abstract class CropPanel : BrickBinder() {

    /** What the panel tells its screen. */
    enum class Event {
        /** A tap landed outside the crop area. */
        EMPTY_SPACE_TOUCHED,
    }

    val events = MutableLiveData<Event>()
}
