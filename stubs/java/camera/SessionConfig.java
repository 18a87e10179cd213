// Stands in for a CameraX class (CameraX is not served here); only the members the app calls.
package camera;

/** The configuration of one capture session. */
public class SessionConfig {
}
