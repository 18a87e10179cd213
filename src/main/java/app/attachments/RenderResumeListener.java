/*
 * A transition listener that picks one reaction by its kind. Kind 0 pauses the video, then fades
 * the editor controls. Kind 1 shows the render brick's cancel dialog and marks it as having
 * unsaved changes. Any other kind plays the video.
 */
package app.attachments;

import com.yandex.attachments.common.ui.RenderBrick;

import statemachine.StateMachine;

public final class RenderResumeListener implements StateMachine.TransitionListener {
    public final int kind;
    public final EditorPageFragment owner;

    public RenderResumeListener(EditorPageFragment editorPageFragment, int i) {
        this.kind = i;
        this.owner = editorPageFragment;
    }

    @Override
    public final void onTransition(StateMachine.State state, StateMachine.State state2) {
        switch (this.kind) {
            case 0:
                EditorPageFragment editorPageFragment = this.owner;
                editorPageFragment.pauseVideo();
                editorPageFragment.editorBrickProvider.get().fadeControls(true);
                return;
            case 1:
                RenderBrick renderBrick = this.owner.renderBrickProvider.get();
                renderBrick.cancelDialog.show();
                // Set after the dialog is shown, so the brick counts as having unsaved changes
                // while the dialog is open.
                renderBrick.hasUnsavedChanges = true;
                return;
            default:
                this.owner.playVideo();
                return;
        }
    }
}
