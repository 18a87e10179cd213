// Stands in for a CameraX class (CameraX is not served here); only the members the app calls.
package concurrent;

import com.google.common.util.concurrent.ListenableFuture;

/** A future whose completion can be listened for. */
public interface ObservableFuture extends ListenableFuture<Object> {
}
