/*
 * Base listener: onStart does nothing, and onResult throws NullPointerException unless overridden.
 */
package app.image4;

import androidx.annotation.NonNull;

public class ImageListener {
    public void onStart() {
    }

    public void onResult(@NonNull ImageResult result) {
        throw null;
    }
}
