/*
 * Acts as a no-argument Kotlin function whose behaviour is chosen by classId. Cases 0, 1, 2 and 4
 * send a singleton action to a screen or callback and return Unit. Cases 3 and 5 and the default
 * instead return a view-model factory read from the target. A caller therefore gets either Unit or
 * a factory depending on the id. The target must match the cast for that id, or invoke throws
 * ClassCastException.
 */
package app.business.ui;

import navbar.bottom.BottomBarViewController;

import com.yandex.rhythm.business.post.create.CreatePostAction;
import com.yandex.rhythm.business.post.create.CreatePostView;
import com.yandex.rhythm.feed.impl.collections.CollectionsFeedFragment;
import com.yandex.rhythm.feed.impl.preview.PreviewFeedFragment;
import com.yandex.rhythm.selfpage.mvi.BusinessScreenView;
import com.yandex.rhythm.selfpage.mvi.SelfPageUiEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import debugpanel.PanelAction;
import profile.BusinessProfileEvent;
import business.profile2.BusinessProfileScreen;

public final class DispatchFunction implements Function0 {
    public final int classId;
    /**
     * Holds the receiver for whichever case classId picks; it is typed as Object because the cases
     * need different types.
     */
    public final Object target;

    public DispatchFunction(int i, Object obj) {
        this.classId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                BusinessScreenView view = (BusinessScreenView) this.target;
                SelfPageUiEvent.ContentFirstScroll uiAction = SelfPageUiEvent.ContentFirstScroll.INSTANCE;
                view.dispatchAction(uiAction);
                return Unit.INSTANCE;
            case 1:
                // Here the target is itself a callback, so the apply-button action is handed to it
                // rather than to a view.
                Function1 callback = (Function1) this.target;
                PanelAction.SettingsAction.SettingsApplyButtonClick action = PanelAction.SettingsAction.SettingsApplyButtonClick.INSTANCE;
                callback.invoke(action);
                return Unit.INSTANCE;
            case 2:
                CreatePostView view2 = (CreatePostView) this.target;
                CreatePostAction.AddProductButtonClick uiAction2 = CreatePostAction.AddProductButtonClick.INSTANCE;
                view2.dispatchAction(uiAction2);
                return Unit.INSTANCE;
            case 3:
                CollectionsFeedFragment fragment = (CollectionsFeedFragment) this.target;
                // Returns the fragment's factory field as it stands at call time, without calling
                // anything on the fragment.
                return fragment.viewModelFactory;
            case 4:
                BusinessProfileScreen view3 = (BusinessProfileScreen) this.target;
                BusinessProfileEvent.ContentLoadingCompleted uiAction3 = BusinessProfileEvent.ContentLoadingCompleted.INSTANCE;
                view3.dispatchAction(uiAction3);
                return Unit.INSTANCE;
            case 5:
                PreviewFeedFragment previewFragment = (PreviewFeedFragment) this.target;
                return previewFragment.viewModelFactory;
            // Any id other than 0 to 5 lands here and returns the bottom bar's view-model factory.
            default:
                BottomBarViewController controller = (BottomBarViewController) this.target;
                return controller.navBarViewModelFactory;
        }
    }
}
