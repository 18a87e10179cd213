/*
 * Handles keyboard action keys for two kinds of target, chosen by id: id 0 submits a
 * SearchTextInputView's search, and any other id submits a TotpFragment's code. Returning true
 * tells the TextView the action was consumed, while any other action ID returns false so default
 * handling continues.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.yandex.passport.internal.ui.domik.totp.TotpFragment;
import com.yandex.rhythm.core.view.SearchTextInputView;

public final class EditorActionHandler
        implements TextView.OnEditorActionListener {

    public final int id;
    public final Object target;

    public EditorActionHandler(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean submitted;
        switch (this.id) {
            case 0:
                boolean searched;
                if (actionId == 3) {
                    // The listener may be unset, and the action still counts as handled and
                    // returns true even when no listener runs.
                    SearchTextInputView.SearchTextInputListener listener = ((SearchTextInputView) this.target).listener;
                    if (listener != null) {
                        listener.onSubmit();
                    }

                    searched = true;
                } else {
                    searched = false;
                }

                return searched;
            default:
                TotpFragment fragment = (TotpFragment) this.target;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    fragment.submitCode();
                    submitted = true;
                } else {
                    submitted = false;
                }

                return submitted;
        }
    }
}
