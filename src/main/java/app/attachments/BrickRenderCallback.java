/*
 * Reacts to a state-machine transition on the editor page fragment without reading either state.
 * The tag fixed at construction selects one of two actions.
 */
package app.attachments;

import com.yandex.attachments.common.ui.RenderBrick;

import statemachine.StateMachine;

// Tag 0 fades the editor in; any other tag updates the render brick.
public final class BrickRenderCallback implements StateMachine.TransitionListener {

    public final EditorPageFragment fragment;
    public final int tag;

    public BrickRenderCallback(EditorPageFragment fragment, int tag) {
        this.tag = tag;
        this.fragment = fragment;
    }

    @Override
    public void onTransition(StateMachine.State oldState, StateMachine.State newState) {
        switch (tag) {
            case 0:
                fragment.animateEditorAlpha(1.0f, null);
                break;
            default:
                // The brick comes from the fragment's provider at call time. After its cancel
                // dialog is dismissed, it is flagged as having unsaved changes.
                RenderBrick brick = fragment.renderBrickProvider.get();
                brick.cancelDialog.dismiss();
                brick.hasUnsavedChanges = true;
                break;
        }
    }
}
