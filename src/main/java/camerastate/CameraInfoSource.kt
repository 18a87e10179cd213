package camerastate

import android.hardware.camera2.CameraCaptureSession
import java.util.concurrent.Executor

/** Camera information that lets callers follow the results of the repeating capture session. */
interface CameraInfoSource {

    fun addSessionCaptureCallback(executor: Executor, callback: CameraCaptureSession.CaptureCallback)

    fun removeSessionCaptureCallback(callback: CameraCaptureSession.CaptureCallback)
}
