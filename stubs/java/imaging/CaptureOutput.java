// Stands in for a CameraX class (CameraX is not served here); only the members the app calls.
package imaging;

/** The output of a still capture, handed to the request's callback. */
public class CaptureOutput {
}
