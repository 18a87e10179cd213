/*
 * A transition listener: kind 0 calls startRendering(false) on the owning fragment. Every other
 * kind fades the editor in and the render view out, passing an AnimationCallback that wraps
 * SwitchAction kind 0, which reattaches the current page and hides the render view.
 */
package app.attachments;

import app.anim.AnimationCallback;
import statemachine.StateMachine;

public final class PanelAnimationListener implements StateMachine.TransitionListener {
    public final int kind;
    public final EditorPageFragment owner;

    public PanelAnimationListener(EditorPageFragment editorPageFragment, int i) {
        this.kind = i;
        this.owner = editorPageFragment;
    }

    @Override
    public final void onTransition(StateMachine.State state, StateMachine.State state2) {
        switch (this.kind) {
            case 0:
                this.owner.startRendering(false);
                return;
            default:
                EditorPageFragment editorPageFragment = this.owner;
                editorPageFragment.animateEditorAlpha(1.0f, null);
                editorPageFragment.animateRenderAlpha(0.0f, new AnimationCallback(new SwitchAction(0, editorPageFragment)));
                return;
        }
    }
}
