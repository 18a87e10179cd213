/*
 * Routes lifecycle events to DismissHelper without reflection. ON_RESUME calls onResume and
 * ON_PAUSE calls onPause, while onAny calls and all other events are ignored. When a logger is
 * present, each method runs only if the logger approves the call, which stops the same method from
 * being invoked twice for one event.
 */
package com.yandex.passport.internal.ui.autologin;

import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class DismissHelper_LifecycleAdapter implements GeneratedAdapter {
    public final DismissHelper helper;

    public DismissHelper_LifecycleAdapter(DismissHelper dismissHelper) {
        this.helper = dismissHelper;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (hasLogger && !logger.approveCall("onResume", 1)) {
                return;
            }
            this.helper.onResume();
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE && (!hasLogger || logger.approveCall("onPause", 1))) {
            this.helper.onPause();
        }
    }
}
