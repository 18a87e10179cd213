/*
 * A state-machine transition listener whose int kind, fixed at construction, picks one of four
 * reactions on the owning EditorPageFragment: fade the editor controls, show the editor alert,
 * cancel an export, or pause the video. Kind 2 clears the render brick's unsaved-changes flag and
 * reports a "canceled" export for the current selection. It then, holding the ExportController's
 * monitor, flags the running task and its transcoder as cancelled, or posts null to the
 * controller's result when there is no task. No branch reads the two state arguments.
 */
package app.attachments;

import com.facebook.SelectionHolder;
import com.yandex.attachments.common.ui.RenderBrick;

import app.callback.AnalyticsEvents;
import app.export.ExportController;
import app.export.ExportTask;
import media.transcode.VideoTranscoder;
import statemachine.StateMachine;

import java.util.ArrayList;

import kotlin.Unit;

public final class CancelRenderListener implements StateMachine.TransitionListener {
    public final int kind;
    public final EditorPageFragment owner;

    public CancelRenderListener(EditorPageFragment editorPageFragment, int i) {
        this.kind = i;
        this.owner = editorPageFragment;
    }

    @Override
    public final void onTransition(StateMachine.State state, StateMachine.State state2) {
        // Kinds other than 0, 1 and 2 fall to default, so any other value pauses the video.
        switch (this.kind) {
            case 0:
                this.owner.editorBrickProvider.get().fadeControls(true);
                return;
            case 1:
                this.owner.editorBrickProvider.get().showAlert();
                return;
            case 2:
                RenderBrick renderBrick = this.owner.renderBrickProvider.get();
                renderBrick.hasUnsavedChanges = false;
                ArrayList uris = RenderBrick.toUriList(SelectionHolder.getInstance().getSelectedList());
                renderBrick.analytics.reportExport(SelectionHolder.getInstance().getSelectedFiles().size(), "canceled", uris);
                renderBrick.hasPendingChanges = true;
                ExportController instance = ExportController.getInstance();
                // Locking the controller keeps the task check and the cancel flags from
                // interleaving with other code that synchronizes on the same instance.
                synchronized (instance) {
                    if (instance.task != null) {
                        ExportTask exportTask = (ExportTask) instance.task;
                        exportTask.cancelled = true;
                        if (exportTask.transcoder != null) {
                            VideoTranscoder videoTranscoder = exportTask.transcoder;
                            // The transcoder's own lock guards its cancelled flag and is taken
                            // inside the controller lock, so the lock order here is controller,
                            // then transcoder.
                            synchronized (videoTranscoder.lock) {
                                videoTranscoder.cancelled = true;
                                Unit unit = Unit.INSTANCE;
                            }
                        }
                    } else {
                        // With no task to stop, observers of result still receive a value, here
                        // null.
                        instance.result.postValue(null);
                    }
                }
                // A result still waiting to be delivered is dropped, and EVENT_RENDERING_CANCELLED
                // is emitted only in that case.
                if (renderBrick.pendingResult != null) {
                    renderBrick.pendingResult = null;
                    renderBrick.hasPendingChanges = false;
                    renderBrick.events.setValue(AnalyticsEvents.EVENT_RENDERING_CANCELLED);
                    return;
                }
                return;
            default:
                this.owner.pauseVideo();
                return;
        }
    }
}
