/*
 * Observer shared by three unrelated targets, with the branch fixed by n at construction. Type 0
 * takes an ExportResult for a RenderBrick. If hasPendingChanges is set, it posts a
 * rendering-cancelled event. Otherwise a non-null result is either parked in pendingResult or
 * passed to finishWithResult at once. Type 1 asks a CaptchaFragment's view model to load a
 * non-null string. Any other type calls y0 only when the new state differs from n0.
 */
package app.callback;

import android.view.View;

import androidx.lifecycle.Observer;

import app.export.ExportResult;

import com.yandex.attachments.common.ui.RenderBrick;
import com.yandex.passport.internal.ui.domik.captcha.CaptchaFragment;
import com.yandex.passport.internal.ui.domik.captcha.CaptchaViewModel;

public final class StateObserver implements Observer<Object> {
    public final int type;
    public final Object target;

    /**
     * n must match the target's runtime type for its branch, or onChanged throws
     * ClassCastException.
     */
    public StateObserver(Object base, int n) {
        type = n;
        target = base;
    }

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 0: {
                ExportResult exportResult = (ExportResult) value;
                RenderBrick src = (RenderBrick) target;

                if (src.hasPendingChanges) {
                    // The flag is cleared before posting, so only the first value after it was set
                    // becomes a cancel event. That value itself is discarded.
                    src.hasPendingChanges = false;
                    src.events.setValue(AnalyticsEvents.EVENT_RENDERING_CANCELLED);
                } else if (exportResult != null) {
                    // A result that arrives while r is set is kept for later.
                    if (src.hasUnsavedChanges) {
                        src.pendingResult = exportResult;
                    } else {
                        src.finishWithResult(exportResult);
                    }
                }
                break;
            }
            case 1: {
                String text = (String) value;
                CaptchaFragment fragment = (CaptchaFragment) target;

                // A null string is ignored and no load starts.
                if (text != null) {
                    ((CaptchaViewModel) fragment.viewModel).loadCaptcha(text);
                }
                break;
            }
            default: {
                com.yandex.passport.internal.ui.social.gimap.e_2.b_2 state = (com.yandex.passport.internal.ui.social.gimap.e_2.b_2) value;
                com.yandex.passport.internal.ui.social.gimap.e_2 $ = (com.yandex.passport.internal.ui.social.gimap.e_2) target;
                View view = $.J;
                // Compared by reference, so only a different state object triggers y0, which gets
                // the view read from J.
                if ($.n0 != state)
                    $.y0(state, view);
                break;
            }
        }
    }
}
