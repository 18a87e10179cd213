/*
 * Adapts a child-draw call into a Kotlin one-argument function. invoke casts its argument to a
 * Canvas and passes it, with the stored child view and drawing time, to the layout's
 * callSuperDrawChild, returning that result.
 */
package app.ui.listeners;

import android.graphics.Canvas;
import android.view.View;

import com.yandex.rhythm.core.view.BlurringCoordinatorLayout;

import kotlin.jvm.functions.Function1;

public final class BlurDrawCallback
        implements Function1 {
    public final BlurringCoordinatorLayout layout;
    public final View anchorView;
    public final long drawTime;

    public BlurDrawCallback(BlurringCoordinatorLayout layout, View view, long drawTime) {
        this.layout = layout;
        this.anchorView = view;
        this.drawTime = drawTime;
    }

    public final Object invoke(Object obj) {
        return this.layout.callSuperDrawChild(anchorView, drawTime, (Canvas) obj);
    }
}
