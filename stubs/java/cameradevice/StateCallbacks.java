// Stands in for a CameraX class (CameraX is not served here); only the members the app calls.
package cameradevice;

import android.hardware.camera2.CameraDevice;

/** Camera device state callbacks. */
public final class StateCallbacks {
    private StateCallbacks() {
    }

    /** Forwards the device's state to {@link #callback}, on another thread. */
    public abstract static class Forwarder {
        public CameraDevice.StateCallback callback;
    }
}
