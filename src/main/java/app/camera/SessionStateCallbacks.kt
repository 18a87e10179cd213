package app.camera

import android.hardware.camera2.CameraCaptureSession

/** Session state callbacks the camera code hands to the capture session. */
object SessionStateCallbacks {

    /** Passes session state changes on to [delegate]. */
    class Adapter(@JvmField val delegate: CameraCaptureSession.StateCallback)
}
