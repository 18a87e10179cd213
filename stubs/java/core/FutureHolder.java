// Stands in for a CameraX class (CameraX is not served here); only the members the app calls.
package core;

import concurrent.ObservableFuture;

/** Keeps the future of a running step. */
public abstract class FutureHolder {
    public ObservableFuture future;
}
