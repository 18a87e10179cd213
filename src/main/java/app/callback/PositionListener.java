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
        if (position >= ((EditorBrick.f_2) editor.getHolder()).k.getRightPosition()) {
            EditorBrick.f_2 views = (EditorBrick.f_2) editor.getHolder();
            long rightPosition = ((EditorBrick.f_2) editor.getHolder()).k.getRightPosition();
            views.k.setCurrentPosition(rightPosition);
        } else if (position < ((EditorBrick.f_2) editor.getHolder()).k.getLeftPosition()) {
            EditorBrick.f_2 views = (EditorBrick.f_2) editor.getHolder();
            long leftPosition = ((EditorBrick.f_2) editor.getHolder()).k.getLeftPosition();
            views.k.setCurrentPosition(leftPosition);
        } else ((EditorBrick.f_2) editor.getHolder()).k.setCurrentPosition(position);
    }
}
