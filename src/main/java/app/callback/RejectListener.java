/*
 * Dialog button handler. Kind 0 posts EVENT_EDITOR_CANCEL_EXIT to an EditorBrick; any other kind
 * sets a RenderBrick's events value to AnalyticsEvents.CONFIRM. The dialog and button arguments go
 * unused.
 */
package app.callback;

import android.content.DialogInterface;

import bricks.BrickBinder;

import com.yandex.attachments.common.ui.EditorBrick;
import com.yandex.attachments.common.ui.RenderBrick;

import editor.EditorEvent;

public final class RejectListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final BrickBinder brick;

    /**
     * type must match the brick's runtime type, or onClick throws ClassCastException.
     */
    public RejectListener(BrickBinder base, int type) {
        kind = type;
        brick = base;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                ((EditorBrick) brick).getEvents().setValue(EditorEvent.EVENT_EDITOR_CANCEL_EXIT);
                return;
            }
            default: {
                ((RenderBrick) brick).events.setValue(AnalyticsEvents.CONFIRM);
            }
        }
    }
}
