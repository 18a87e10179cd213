/*
 * Swaps the editor's video overlay between two drawable resources, chosen by the playing flag the
 * player reports.
 */
package app.callback;

import com.yandex.attachments.common.ui.EditorBrick;

import player.PlayIconCallback;

public final class PlayIconListener implements PlayIconCallback {
    public final EditorBrick editor;

    public PlayIconListener(EditorBrick editor) {
        this.editor = editor;
    }

    @Override
    public final void onPlayingChanged(boolean playing) {
        EditorBrick.ViewHolder views = (EditorBrick.ViewHolder) editor.views();
        views.videoOverlay.setImageResource(playing ? 2131230911 : 2131230912);
    }
}
