package com.yandex.attachments.chooser.camera

import android.net.Uri

/**
 * A camera capture the chooser is set to start: [action] is one of
 * app.chooser2.CaptureTypes.CAPTURE_ACTIONS ("capture_photo", "capture_video") and the camera
 * writes into [outputUri].
 */
class CaptureConfig(
    val action: String,
    val outputUri: Uri,
)
