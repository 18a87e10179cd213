package camera2

import android.hardware.camera2.CameraDevice

object CameraCallbacks {

    /** Hands camera device state changes on to [stateCallback] on another executor. */
    class StateForwarder(val stateCallback: CameraDevice.StateCallback)
}
