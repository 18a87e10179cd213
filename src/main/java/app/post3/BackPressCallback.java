package app.post3;

import androidx.activity.OnBackPressedCallback;

import com.yandex.rhythm.business.post.create.CreatePostAction;
import com.yandex.rhythm.business.post.create.CreatePostView;

/**
 * Turns the system back press on the post composer into its close action.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final CreatePostView model;

    public BackPressCallback(CreatePostView model) {
        // Registered as enabled, so back presses are intercepted from the start.
        super(true);
        this.model = model;
    }

    @Override
    public final void handleOnBackPressed() {
        CreatePostAction.CloseClick uiAction = CreatePostAction.CloseClick.INSTANCE;
        this.model.dispatchAction(uiAction);
    }
}
