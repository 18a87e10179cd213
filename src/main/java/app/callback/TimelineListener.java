/*
 * Stores the duration reported by the player on the editor's timeline and redraws it.
 */
package app.callback;

import com.yandex.attachments.common.ui.EditorBrick;
import com.yandex.attachments.imageviewer.TimelineView;

import player.TimelineCallback;

public final class TimelineListener implements TimelineCallback {
    public final EditorBrick editor;

    public TimelineListener(EditorBrick base) {
        editor = base;
    }

    @Override
    public final void onTimeline(long base) {
        TimelineView timeline = ((EditorBrick.ViewHolder) editor.views()).timeline;
        timeline.durationMs = base;
        // Keep both bounds within the new value.
        if (timeline.rightPosition > base) {
            // Example: shrinking the duration to 3000 moves a right position of 5000 and a current
            // position of 4000 both to 3000.
            timeline.rightPosition = base;
        }
        if (timeline.currentPosition > base) {
            timeline.currentPosition = base;
        }
        // Requests a redraw so the timeline shows the new duration and any clamped positions.
        timeline.invalidate();
    }
}
