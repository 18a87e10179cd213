// Stands in for a library class the app's merged dispatcher calls (the library is not in the build,
// and the tree names it only by this reconstruction); only the members the app calls.
package loading;

import java.io.IOException;

/** A request for an image; its {@link #errorListener} hears why loading failed. */
public abstract class ImageRequest {
    public interface ErrorListener {
        void onError(ImageRequest request, IOException error);
    }

    public ErrorListener errorListener;
}
