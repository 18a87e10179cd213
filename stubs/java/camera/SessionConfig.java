// Stands in for a CameraX class (CameraX is not served here); only the members the app calls.
package camera;

import java.util.ArrayList;
import java.util.List;

/** The configuration of one capture session: the surfaces it outputs to. */
public class SessionConfig {
    private final List<Object> surfaces = new ArrayList<>();

    public List<Object> getSurfaces() {
        return surfaces;
    }
}
