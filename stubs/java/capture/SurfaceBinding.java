// Stands in for a CameraX class (CameraX is not served here); only the members the app calls.
package capture;

import java.util.List;

/** Binds the processor's surfaces to a camera. */
public final class SurfaceBinding {
    public final Object cameraInfo;
    public final List<SurfaceSession> surfaces;

    public SurfaceBinding(Object cameraInfo, List<SurfaceSession> surfaces) {
        this.cameraInfo = cameraInfo;
        this.surfaces = surfaces;
    }
}
