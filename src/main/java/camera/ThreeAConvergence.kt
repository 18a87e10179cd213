package camera

import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult

/**
 * Tells whether a capture result shows auto focus, auto exposure and auto white balance settled,
 * which is what the pre-capture step waits for before a still capture.
 *
 * Focus is settled when its mode is off or not reported, or its state is a passive or locked one;
 * exposure when its mode is off or its state is converged, needs flash or is not reported (with
 * [isTorchAsFlash] a searching or pre-capturing exposure counts too, since the torch stands in for
 * the flash); white balance when its state is converged or not reported. A null result is not
 * settled.
 */
fun is3AConverged(result: TotalCaptureResult?, isTorchAsFlash: Boolean): Boolean {
    if (result == null) return false
    val afMode = result.get(CaptureResult.CONTROL_AF_MODE)
    val afState = result.get(CaptureResult.CONTROL_AF_STATE)
    val isAfReady = afMode == null || afMode == CaptureResult.CONTROL_AF_MODE_OFF ||
        afState in AF_CONVERGED_STATES
    val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
    val isAeModeOff = result.get(CaptureResult.CONTROL_AE_MODE) == CaptureResult.CONTROL_AE_MODE_OFF
    val isAeReady = isAeModeOff || aeState == null ||
        aeState in (if (isTorchAsFlash) AE_TORCH_AS_FLASH_CONVERGED_STATES else AE_CONVERGED_STATES)
    val awbState = result.get(CaptureResult.CONTROL_AWB_STATE)
    val isAwbReady = awbState == null || awbState == CaptureResult.CONTROL_AWB_STATE_CONVERGED
    return isAfReady && isAeReady && isAwbReady
}

private val AF_CONVERGED_STATES = setOf(
    CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED,
    CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED,
    CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED,
    CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED,
)

private val AE_CONVERGED_STATES = setOf(
    CaptureResult.CONTROL_AE_STATE_CONVERGED,
    CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED,
)

private val AE_TORCH_AS_FLASH_CONVERGED_STATES = AE_CONVERGED_STATES + setOf(
    CaptureResult.CONTROL_AE_STATE_SEARCHING,
    CaptureResult.CONTROL_AE_STATE_PRECAPTURE,
)
