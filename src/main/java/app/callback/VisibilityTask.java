/*
 * A no-argument function that shows or hides the editor's video overlay by the flag fixed at
 * construction. It returns Unit so it can be passed where Kotlin expects a () -> Unit.
 */
package app.callback;

import com.yandex.attachments.common.ui.EditorBrick;

import bricks.BrickBinder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VisibilityTask implements Function0 {
    public final EditorBrick editor;
    public final boolean visible;

    public VisibilityTask(EditorBrick base, boolean visible) {
        editor = base;
        this.visible = visible;
    }

    @Override
    public final Object invoke() {
        BrickBinder base = editor;
        // 8 and 0 are View.GONE and View.VISIBLE. GONE also frees the overlay's layout space.
        if (!visible) {
            ((EditorBrick.ViewHolder) base.views()).videoOverlay.setVisibility(8);
        } else ((EditorBrick.ViewHolder) base.views()).videoOverlay.setVisibility(0);
        return Unit.INSTANCE;
    }
}
