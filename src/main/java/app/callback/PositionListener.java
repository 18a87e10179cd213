/*
 * Player position callback that writes each reported position into the editor timeline's
 * currentPosition.
 */
package app.callback;

import com.yandex.attachments.common.ui.EditorBrick;

import player.PositionCallback;

public final class PositionListener implements PositionCallback {
    public final EditorBrick editor;

    public PositionListener(EditorBrick editor) {
        this.editor = editor;
    }

    // Clamps the reported position to the timeline's selected range.
    @Override
    public final void onPosition(long position) {
        EditorBrick editor = this.editor;
        // A position equal to rightPosition takes this branch. Example: with a range of 1000 to
        // 5000, 6000 stores 5000, 500 stores 1000 and 3000 stores 3000.
        if (position >= ((EditorBrick.ViewHolder) editor.views()).timeline.rightPosition) {
            EditorBrick.ViewHolder views = (EditorBrick.ViewHolder) editor.views();
            long rightPosition = ((EditorBrick.ViewHolder) editor.views()).timeline.rightPosition;
            views.timeline.currentPosition = rightPosition;
        } else if (position < ((EditorBrick.ViewHolder) editor.views()).timeline.leftPosition) {
            EditorBrick.ViewHolder views = (EditorBrick.ViewHolder) editor.views();
            long leftPosition = ((EditorBrick.ViewHolder) editor.views()).timeline.leftPosition;
            views.timeline.currentPosition = leftPosition;
        } else ((EditorBrick.ViewHolder) editor.views()).timeline.currentPosition = position;
    }
}
