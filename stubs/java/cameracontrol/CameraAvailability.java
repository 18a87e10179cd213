// Stands in for a CameraX class (CameraX is not served here); only the members the app calls.
package cameracontrol;

/** Tells whether the camera behind {@link #cameraHandle} is available in the {@link #registry}. */
public abstract class CameraAvailability {
    /** Null while no camera is open. */
    public Object cameraHandle;
    public Registry registry;

    /** The camera id of an open camera. */
    public static String idOf(Object cameraHandle) {
        return String.valueOf(cameraHandle);
    }

    public interface Registry {
        boolean isAvailable(String cameraId);
    }
}
