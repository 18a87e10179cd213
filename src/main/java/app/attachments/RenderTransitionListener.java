/*
 * A transition listener that picks one reaction by its kind. Kinds 0 and 1 both animate editor
 * alpha to 1. Kind 2 clears the render brick's unsaved-changes flag and, if a pending export
 * result exists, finishes with it. Any other kind plays the video, then calls fadeControls(false)
 * on the editor brick.
 */
package app.attachments;

import com.yandex.attachments.common.ui.RenderBrick;

import app.export.ExportResult;
import statemachine.StateMachine;

public final class RenderTransitionListener implements StateMachine.TransitionListener {
    public final int kind;
    public final EditorPageFragment owner;

    public RenderTransitionListener(EditorPageFragment editorPageFragment, int i) {
        this.kind = i;
        this.owner = editorPageFragment;
    }

    @Override
    public final void onTransition(StateMachine.State state, StateMachine.State state2) {
        switch (this.kind) {
            case 0:
                this.owner.animateEditorAlpha(1.0f, null);
                return;
            case 1:
                this.owner.animateEditorAlpha(1.0f, null);
                return;
            case 2:
                RenderBrick renderBrick = this.owner.renderBrickProvider.get();
                // Cleared whether or not a result is pending.
                renderBrick.hasUnsavedChanges = false;
                ExportResult pendingResult = renderBrick.pendingResult;
                // With no pending result, the transition only clears the flag and finishes
                // nothing.
                if (pendingResult != null) {
                    renderBrick.finishWithResult(pendingResult);
                    return;
                }
                return;
            default:
                EditorPageFragment editorPageFragment = this.owner;
                editorPageFragment.playVideo();
                editorPageFragment.editorBrickProvider.get().fadeControls(false);
                return;
        }
    }
}
