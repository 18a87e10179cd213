// Stands in for a library class that the app's merged provider builds (the library is not in the
// build, and the tree does not name it); only the members the app calls.
package instance;

/** An instance built for a configured size. */
public class SizedInstance {
    public final int size;

    public SizedInstance(int size) {
        this.size = size;
    }
}
