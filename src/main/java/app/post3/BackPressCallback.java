package app.post3;

import androidx.activity.OnBackPressedCallback;

import com.yandex.rhythm.business.post.create.TelsaNoAction;
import com.yandex.rhythm.business.post.create.TelsaNoView;

/**
 * Turns the system back press on the post composer into its close action.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final TelsaNoView model;

    public BackPressCallback(TelsaNoView model) {
        // Registered as enabled, so back presses are intercepted from the start.
        super(true);
        this.model = model;
    }

    @Override
    public final void handleOnBackPressed() {
        TelsaNoAction.CloseClick uiAction = TelsaNoAction.CloseClick.INSTANCE;
        this.model.dispatchAction(uiAction);
    }
}
