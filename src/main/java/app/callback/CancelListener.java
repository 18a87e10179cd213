/*
 * When a dialog is cancelled, sets the given RenderBrick's events value to
 * AnalyticsEvents.CONFIRM.
 */
package app.callback;

import android.content.DialogInterface;

import com.yandex.attachments.common.ui.RenderBrick;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final RenderBrick brick;

    public CancelListener(RenderBrick binding) {
        brick = binding;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        brick.events.setValue(AnalyticsEvents.CONFIRM);
    }
}
