/*
 * A Function0 whose kind selects one of seven actions on an untyped owner, each case casting owner
 * to the type it expects, so a mismatched kind and owner throws ClassCastException. Kinds 0 to 3
 * act for their side effect and return Unit. Kinds 4, 5 and any other kind return a view-model
 * factory or a reporter taken from the owner.
 */
package app.attachments;

import com.yandex.rhythm.collections.post.save.SavingPostFragment;
import com.yandex.rhythm.feed.impl.main.MainFeedFragment;

import app.crop.PreviewSurface;
import app.player.PlayerController;
import app.profile.ui.UserProfileEvent;
import app.profile.ui.UserProfilePresenter2;
import metrica.MetricaReporterHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchAction implements Function0 {
    public final int kind;
    public final Object owner;

    public SwitchAction(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0:
                // Kind 0 reattaches the page fragment at the pager's current position to the
                // fragment's reporter and shows the file at getCurrentIndex.
                EditorPageFragment editorPageFragment = (EditorPageFragment) obj;
                int currentItem = ((EditorPageFragment.PagerHolder) editorPageFragment.views()).getPager().getCurrentItem();
                PreviewSurface previewSurface = (PreviewSurface) editorPageFragment.pagerAdapter.getFragmentAt(currentItem);
                if (previewSurface != null) {
                    previewSurface.attach(editorPageFragment.reporter);
                    editorPageFragment.showFile(editorPageFragment.getFiles().get(editorPageFragment.getCurrentIndex()));
                }
                // Visibility 8 is View.GONE; the render view is hidden even when no page fragment
                // exists at the current position.
                editorPageFragment.renderBrickProvider.get().view().setVisibility(8);
                return Unit.INSTANCE;
            case 1:
                PlayerController playerController = (PlayerController) obj;
                playerController.getClass();
                // Play is skipped while the player is not ready; nothing here retries it later.
                if (playerController.isReady) {
                    playerController.getPlayer().play();
                }
                return Unit.INSTANCE;
            // Kind 2 runs the wrapped function, discards its result and returns Unit.
            case 2:
                ((Function0) obj).invoke();
                return Unit.INSTANCE;
            case 3:
                UserProfileEvent.LoginClick loginClick = UserProfileEvent.LoginClick.INSTANCE;
                ((UserProfilePresenter2) obj).dispatchAction(loginClick);
                return Unit.INSTANCE;
            case 4:
                return ((SavingPostFragment) obj).getViewModelFactory();
            case 5:
                return ((MainFeedFragment) obj).getMainFeedViewModelFactory();
            // Every kind above 5 lands here and returns the holder's reporter.
            default:
                return ((MetricaReporterHolder) obj).getReporter();
        }
    }
}
