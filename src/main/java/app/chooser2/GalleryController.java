/*
 * Lifecycle, launch, state-saving and cancel operations for an external gallery picker.
 */
package app.chooser2;

import android.os.Bundle;

public interface GalleryController
{
    void onResume();

    void onPause();

    void launch(String[] types, boolean isDirectory, String source);

    void start();

    void saveState(Bundle outState);

    void cancel();
}
