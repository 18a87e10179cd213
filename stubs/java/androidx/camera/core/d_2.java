// Stands in for a CameraX image reader under its shrunk name (CameraX isn't served here): only the
// members the app calls.
package androidx.camera.core;

/** An image reader counting the images that arrived and handing each new source on. */
public class d_2 {
    /** Guards {@link #c}. */
    public final Object a = new Object();

    /** Images that arrived and are not yet acquired. */
    public int c;

    /** The source the latest images came from. */
    public volatile Object b;

    /** Takes in the images that became available on {@code source}. */
    public void k(Object source) {
        b = source;
    }
}
