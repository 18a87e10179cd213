// Stands in for a CameraX class (CameraX is not served here); only the members the app calls.
package futures;

import concurrent.ObservableFuture;

/** The next step of a future chain, started once the previous step has completed. */
public interface Completer {
    ObservableFuture apply(Void input);
}
