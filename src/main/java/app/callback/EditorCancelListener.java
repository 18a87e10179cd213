/*
 * When a dialog is cancelled, posts EVENT_EDITOR_CANCEL_EXIT to the EditorBrick's events.
 * RejectListener's kind 0 posts the same event on a button click.
 */
package app.callback;

import android.content.DialogInterface;

import com.yandex.attachments.common.ui.EditorBrick;

import editor.EditorEvent;

public final class EditorCancelListener implements DialogInterface.OnCancelListener {
    public final EditorBrick editor;

    public EditorCancelListener(EditorBrick base) {
        editor = base;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        editor.getEvents().setValue(EditorEvent.EVENT_EDITOR_CANCEL_EXIT);
    }
}
