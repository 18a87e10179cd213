package app.camera

import android.hardware.camera2.CameraManager

object CameraAvailability {

    /** Hands camera availability changes on to [delegate]. */
    class Adapter(val delegate: CameraManager.AvailabilityCallback)
}
