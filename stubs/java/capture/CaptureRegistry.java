// Stands in for a CameraX class (CameraX is not served here); only the members the app calls.
package capture;

import camera.SessionConfig;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The session configurations still waiting to be applied. */
public final class CaptureRegistry {
    public static final List<SessionConfig> pendingConfigs = Collections.synchronizedList(new ArrayList<>());

    private CaptureRegistry() {
    }
}
