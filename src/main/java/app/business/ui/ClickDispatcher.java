/*
 * Routes clicks from many unrelated views through one listener class. The constructor pairs an
 * integer case with a target object. onClick casts the target to the type that case expects and
 * forwards the click as that screen's own action. The id and target must be chosen together,
 * because a target of the wrong type fails with ClassCastException only when the view is clicked.
 * Any id outside 0 to 6 falls to the preview-feed branch.
 */
package app.business.ui;

import android.view.View;

import app.callback.AnalyticsEvents;

import collection.header.CollectionHeaderView;

import com.yandex.attachments.common.ui.EditorBrick;
import editor.EditorEvent;
import com.yandex.rhythm.core.view.ExpandableTextView;
import com.yandex.rhythm.selfpage.mvi.BusinessScreenView;
import com.yandex.rhythm.selfpage.mvi.SelfPageUiEvent;

import fullscreenpager.FullscreenPagerAdapter;
import itemlist.ItemAdapter;
import feed.preview.PreviewFeedAction;
import feed.preview.PreviewFeedView;
import savepost.ui.SavingPostAction;
import savepost.ui.SavingPostView;

public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    /**
     * Selects the branch in onClick and is fixed at construction.
     */
    public final int classId;

    public ClickDispatcher(int i, Object obj) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View it) {
        // Read once into a local, so every branch casts the same reference.
        Object receiver = this.target;
        switch (this.classId) {
            case 0:
                BusinessScreenView screenView = (BusinessScreenView) receiver;
                SelfPageUiEvent.BackClick uiAction = SelfPageUiEvent.BackClick.INSTANCE;
                screenView.dispatchAction(uiAction);
                return;
            case 1:
                EditorBrick editorBrick = (EditorBrick) receiver;
                // Sets the brick's events value to EVENT_TAPPED_ON_EMPTY, so observers of that
                // value react to the tap instead of a handler being called here.
                editorBrick.getEvents().setValue(EditorEvent.EVENT_TAPPED_ON_EMPTY);
                return;
            case 2:
                ExpandableTextView textView = (ExpandableTextView) receiver;
                textView.toggle();
                return;
            case 3:
                FullscreenPagerAdapter pagerAdapter = (FullscreenPagerAdapter) receiver;
                // Closes the hosting activity and lets any Android shared-element return
                // transition run first.
                pagerAdapter.activity.finishAfterTransition();
                return;
            case 4:
                ((CollectionHeaderView) receiver).getOnCloseButtonClick().invoke();
                return;
            case 5:
                SavingPostView savingPostView = (SavingPostView) receiver;
                SavingPostAction.DoneButtonClick uiAction2 = SavingPostAction.DoneButtonClick.INSTANCE;
                savingPostView.dispatchAction(uiAction2);
                return;
            case 6:
                ItemAdapter.ItemViewHolder viewHolder = (ItemAdapter.ItemViewHolder) receiver;
                // This is the only branch that passes the clicked view on, so the holder receives
                // the exact view that was tapped.
                viewHolder.onItemClick(it);
                return;
            // Also catches negative ids and any id above 6.
            default:
                PreviewFeedView previewFeedView = (PreviewFeedView) receiver;
                PreviewFeedAction.Close uiAction3 = PreviewFeedAction.Close.INSTANCE;
                previewFeedView.dispatchAction(uiAction3);
                return;
        }
    }
}
