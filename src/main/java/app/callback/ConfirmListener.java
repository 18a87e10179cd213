/*
 * Handles a dialog button click for one of two bricks, chosen by kind. Kind 0 treats the brick as
 * an EditorBrick. It confirms the exit, counts the selected files and how many of them have a
 * stored edit state, and reports both counts as an "edit cancel" event when a reporter exists. Any
 * other kind sets a RenderBrick's events value to AnalyticsEvents.CANCEL. The button index is
 * ignored.
 */
package app.callback;

import android.content.DialogInterface;

import com.facebook.SelectionHolder;

import edits.EditsStore;

import bricks.BrickBinder;

import com.yandex.attachments.base.FileInfo;
import com.yandex.attachments.common.ui.EditorBrick;
import com.yandex.attachments.common.ui.RenderBrick;

import io.appmetrica.analytics.IReporter;

import java.util.Iterator;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;

public final class ConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final BrickBinder brick;

    /**
     * kind must match the brick's runtime type. 0 needs an EditorBrick and anything else a
     * RenderBrick; otherwise onClick throws ClassCastException.
     */
    public ConfirmListener(BrickBinder brick, int kind) {
        this.kind = kind;
        this.brick = brick;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BrickBinder base2 = brick;
        switch (kind) {
            case 0: {
                EditorBrick base = (EditorBrick) base2;
                base.confirmExit();
                // Reads the selection after confirmExit() has run. A file counts as edited only if
                // the store returns non-null for it. Example: three selected files, one with
                // stored edits, give counts 3 and 1.
                int selectedCount = SelectionHolder.getInstance().getSelectedFiles().size();
                EditsStore stateCache = EditsStore.getInstance();
                Iterator iterator = SelectionHolder.getInstance().getSelectedFiles().iterator();
                int editedCount = 0;
                // Counts selected files that have an edit state.
                while (iterator.hasNext()) {
                    if (stateCache.get((FileInfo) iterator.next()) != null) {
                        ++editedCount;
                    }
                }

                IReporter reporter = base.getMetrica().reporter;
                // Without a reporter the counts are computed and then dropped.
                if (reporter != null) {
                    // Counts are sent as strings, e.g. "files selected" to "3" and "files edited"
                    // to "1".
                    reporter.reportEvent(
                            "edit cancel",
                            MapsKt.mapOf(new Pair[]{
                                    new Pair<>(
                                            "files selected",
                                            String.valueOf(selectedCount)),
                                    new Pair<>(
                                            "files edited",
                                            String.valueOf(editedCount))
                            })
                    );
                    Unit unit = Unit.INSTANCE;
                }
                return;
            }
            default: {
                RenderBrick rgb = (RenderBrick) base2;
                rgb.events.setValue(AnalyticsEvents.CANCEL);
                break;
            }
        }
    }
}
