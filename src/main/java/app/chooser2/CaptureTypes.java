/*
 * Exposes a stateless singleton and the capture action names in a fixed order, photo at index 0
 * and video at 1.
 */
package app.chooser2;

import org.jetbrains.annotations.NotNull;

public final class CaptureTypes {
    @NotNull
    public static final CaptureTypes INSTANCE = new CaptureTypes();
    @NotNull
    public static final String[] CAPTURE_ACTIONS = new String[]{"capture_photo", "capture_video"};
}
