/*
 * Callbacks for camera capture: permissions still needed (with whether asking is allowed and a
 * rationale), a ready CaptureConfig, or cancellation.
 */
package app.chooser2;

import com.yandex.attachments.chooser.camera.CaptureConfig;

public interface CameraListener {

    void onPermissionsRequired(final String[] permissions, final boolean canAsk, final String rationale);

    void onCaptureConfigured(final CaptureConfig config);

    void onCaptureCancelled();

}
