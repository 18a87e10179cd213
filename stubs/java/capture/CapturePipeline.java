// Stands in for a CameraX class (CameraX is not served here); only the members the app calls.
package capture;

/** The still-capture pipeline; {@link Options} are the settings of one capture. */
public final class CapturePipeline {
    private CapturePipeline() {
    }

    public static class Options {
    }
}
