/*
 * Provider whose result is chosen by the kind fixed at construction. The delegate's runtime type
 * must match that kind: kind 0 casts it to SlothDependencies and any other kind casts it to
 * ValueHolder. A mismatched pairing throws ClassCastException in get rather than in the
 * constructor.
 */
package com.yandex.passport.sloth.ui.dependencies;

import android.app.Activity;

import checks.NullChecks;
import holders.ValueHolder;
import app.chooser2.ActivityResultRouter;

import javax.inject.Provider;

public final class SlothActivityProvider implements Provider {
    public final int kind;
    public final Object delegate;


    public SlothActivityProvider(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    // Kind 0 provides the activity held by the dependencies; any other kind a new router.
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                // Reads the activity field of the dependencies object each time get is called, so
                // the result reflects whatever activity that object holds now.
                Activity activity = ((SlothDependencies) delegate).activity;
                NullChecks.checkNotNull(activity);
                return activity;
            }
            default: {
                Activity activity = (Activity) ((ValueHolder) delegate).value;
                return new ActivityResultRouter();
            }
        }
    }
}
