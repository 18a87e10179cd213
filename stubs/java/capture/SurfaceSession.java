// Stands in for a CameraX class (CameraX is not served here); only the members the app calls.
package capture;

/** A surface of a capture session that the session processor handles. */
public abstract class SurfaceSession {
}
