// Stands in for a CameraX closeable under its shrunk name (CameraX isn't served here): only the
// member the app calls.
package androidx.camera.core;

/** Something the camera code releases once with {@link #f}. */
public class e_2 {
    private volatile boolean closed;

    /** Releases it; a second call does nothing more. */
    public void f() {
        closed = true;
    }
}
