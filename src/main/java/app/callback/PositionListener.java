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
        if (position >= ((EditorBrick.ViewHolder) editor.views()).timeline.getRightPosition()) {
            EditorBrick.ViewHolder views = (EditorBrick.ViewHolder) editor.views();
            long rightPosition = ((EditorBrick.ViewHolder) editor.views()).timeline.getRightPosition();
            views.timeline.setCurrentPosition(rightPosition);
        } else if (position < ((EditorBrick.ViewHolder) editor.views()).timeline.getLeftPosition()) {
            EditorBrick.ViewHolder views = (EditorBrick.ViewHolder) editor.views();
            long leftPosition = ((EditorBrick.ViewHolder) editor.views()).timeline.getLeftPosition();
            views.timeline.setCurrentPosition(leftPosition);
        } else ((EditorBrick.ViewHolder) editor.views()).timeline.setCurrentPosition(position);
    }
}
