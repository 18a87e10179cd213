/*
 * Passes seek updates to the editor's canvas as a frame size whose first value is s times
 * maxPosition, truncated to int. For example, 100 and 0.5 give 50.
 */
package app.callback;

import com.yandex.attachments.common.ui.EditorBrick;

import player.SeekCallback;

public final class SeekListener implements SeekCallback {
    public final EditorBrick editor;

    public SeekListener(EditorBrick base) {
        editor = base;
    }

    @Override
    public final void onSeek(float maxPosition, int s, int e) {
        ((EditorBrick.ViewHolder) editor.views()).canvas.setFrameSize((int) (s * maxPosition), e);
    }
}
