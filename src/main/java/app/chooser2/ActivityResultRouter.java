/*
 * Keeps activity-result listeners keyed by request code; GalleryPicker registers its result
 * listener here under 2563.
 */
package app.chooser2;

import android.content.Intent;
import android.util.SparseArray;

public final class ActivityResultRouter
{
    public final SparseArray<ActivityResultListener> listeners = new SparseArray<>();

    public interface ActivityResultListener
    {
        void onActivityResult(Intent data, int resultCode);
    }
}
