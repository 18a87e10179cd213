package app.callback;

import com.yandex.attachments.common.ui.EditorBrick;

import player.EndCallback;

public final class EndListener implements EndCallback {
    public final EditorBrick editor;

    public EndListener(EditorBrick base) {
        editor = base;
    }

    @Override
    public final void onEnd() {
        // Forwarded as an event with no other handling here.
        editor.e.send(BrickEvent.EVENT_ENDED_VIDEO);
    }
}
