package ui.blur;

import android.graphics.Rect;

import app.core.Disposable;

/**
 * Disposable whose cancel only reads the shared Rect of BlurViewExtensionsKt.
 */
public final class RectCancelHandler implements Disposable {

    /**
     * Cancelling only reads the shared Rect; nothing is released or changed.
     */
    @Override
    public void cancel() {
        // Reference to a module-level shared Rect used internally in BlurViewExtensionsKt.
        Rect ignored = BlurViewExtensionsKt.tmpRect;
    }
}
