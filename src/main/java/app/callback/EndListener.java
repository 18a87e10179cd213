/*
 * Forwards the player's onEnd callback to the EditorBrick by setting its events value to
 * EVENT_ENDED_VIDEO.
 */
package app.callback;

import com.yandex.attachments.common.ui.EditorBrick;

import editor.EditorEvent;

import player.EndCallback;

public final class EndListener implements EndCallback {
    public final EditorBrick editor;

    public EndListener(EditorBrick base) {
        editor = base;
    }

    @Override
    public final void onEnd() {
        editor.getEvents().setValue(EditorEvent.EVENT_ENDED_VIDEO);
    }
}
