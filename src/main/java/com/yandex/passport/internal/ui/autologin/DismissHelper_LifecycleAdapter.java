package com.yandex.passport.internal.ui.autologin;

import androidx.lifecycle.F_2;
import androidx.lifecycle.k_2;
import androidx.lifecycle.n_2;

public class DismissHelper_LifecycleAdapter implements k_2 {
    public final DismissHelper helper;

    public DismissHelper_LifecycleAdapter(DismissHelper dismissHelper) {
        this.helper = dismissHelper;
    }

    @Override // androidx.lifecycle.k_2
    public final void a(n_2.a_2 event, boolean onAny, F_2 logger) {
        boolean hasLogger = logger != null;
        // The helper has no any-event handler, so those calls are ignored.
        if (onAny) {
            return;
        }
        if (event == n_2.a_2.ON_RESUME) {
            if (hasLogger && !logger.a("onResume")) {
                return;
            }
            this.helper.onResume();
            return;
        }
        if (event == n_2.a_2.ON_PAUSE && (!hasLogger || logger.a("onPause"))) {
            this.helper.onPause();
        }
    }
}
