// Stands in for a CameraX class (CameraX is not served here); only the members the app calls.
package camera;

import java.util.ArrayList;
import java.util.List;

/** Keeps the listeners of the camera's state: those registered and those currently active. */
public abstract class CameraController {
    public final Registry listenerRegistry = new Registry();

    public static final class Registry {
        public final List<Object> registered = new ArrayList<>();
        public final List<Object> active = new ArrayList<>();
    }
}
