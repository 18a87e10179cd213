// Stands in for a library class that the app's merged provider builds (the library is not in the
// build, and the tree does not name it); only the members the app calls.
package provider;

/** The configured size of the instances to build. */
public class SizeConfig {
    public final int size;

    public SizeConfig(int size) {
        this.size = size;
    }
}
