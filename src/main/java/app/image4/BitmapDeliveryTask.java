/*
 * Delivers the outcome of one image load as a Runnable. A null bitmap fails every unfinished
 * PendingRequest in the target list. A non-null bitmap is wrapped in an ImageResult together with
 * the uri and callback, and handed to ResultDispatcher.
 */
package app.image4;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.List;
import java.util.Objects;

public final class BitmapDeliveryTask implements Runnable {
    public final Bitmap bitmap;
    public final List targets;
    public final ImageDispatcher dispatcher;
    public final Uri uri;
    public final ImageFetcher.ImageCallback callback;

    public BitmapDeliveryTask(Bitmap bitmap, List targets, ImageDispatcher dispatcher, byte[] bytes, Uri uri, ImageFetcher.ImageCallback callback) {
        this.bitmap = bitmap;
        this.targets = targets;
        this.dispatcher = dispatcher;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final ImageDispatcher dispatcher = this.dispatcher;
        final Bitmap bitmap = this.bitmap;
        final List targets = this.targets;
        if (bitmap == null) {
            final LoadError2 error = dispatcher.error;
            final int size = targets.size();
            for (int index = 0; index < size; ++index) {
                PendingRequest pending = (PendingRequest) targets.get(index);
                // Requests already marked done are skipped. A null dispatcher error is replaced by
                // the shared UnknownError instance, so fail always receives a value.
                if (!pending.done)
                    pending.fail(error == null ? LoadError2.UnknownError.instance : error);
            }
        } else {
            // every pending request must have a target
            for (PendingRequest pending : dispatcher.pending) {
                // This walks the dispatcher's pending set, not the targets list, and throws
                // NullPointerException before anything is dispatched if any of those requests
                // still lacks a target.
                Objects.requireNonNull(pending.target);
            }

            ResultDispatcher.dispatch(targets, new ImageResult(bitmap, uri, callback));
        }
    }
}
