/*
 * Click listener that turns the captured post type into a composer action and dispatches it to the
 * view.
 */
package app.post3;

import android.view.View;

import com.yandex.rhythm.business.post.create.CreatePostState;
import com.yandex.rhythm.business.post.create.CreatePostAction;
import com.yandex.rhythm.business.post.create.CreatePostView;

import feed.state.Action;

public final class PostTypeClickListener implements View.OnClickListener {
    public final CreatePostView model;
    public final CreatePostState.PostType type;

    public PostTypeClickListener(CreatePostState.PostType type, CreatePostView model) {
        this.type = type;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        CreatePostAction uiAction;
        // Switching on ordinal ties the mapping to PostType's declaration order: the first
        // constant sends DraftButtonClick and the second DeletePostButtonClick, so reordering the
        // constants swaps the actions.
        switch (this.type.ordinal()) {
            case 0:
                uiAction = CreatePostAction.DraftButtonClick.INSTANCE;
                break;
            case 1:
                uiAction = CreatePostAction.DeletePostButtonClick.INSTANCE;
                break;
            default:
                // Any later constant ends here and throws instead of dispatching.
                throw new kotlin.NoWhenBranchMatchedException();
        }
        this.model.dispatchAction(uiAction);
    }
}
