/*
 * Holds the injected providers for one slab graph and gives out a SlothUi on request. The fields
 * are public and start unset, so slothSlabProvider must be assigned before getSlothSlab is called,
 * or the call throws NullPointerException.
 */
package com.yandex.passport.sloth.ui;

import com.yandex.passport.internal.ui.bouncer.ParamProvider;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverProvider;
import com.yandex.passport.sloth.ui.dependencies.SlothActivityProvider;

import javax.inject.Provider;

public final class SlothSlabComponent {
    public SlothActivityProvider dependencies;
    public ParamProvider bouncer;
    public Provider<SlothViews> stringsProvider;
    public Provider<UiEventForwarder> dataProvider;
    public Provider<SlothUiController> webViewProvider;
    public DeleteForeverProvider deleteChallenge;
    public Provider<WishReportingDelegate> jsApiProvider;
    public Provider<SlothUi> slothSlabProvider;

    /**
     * Delegates on each call, so whether callers share one slab or get a fresh one depends
     * entirely on the provider.
     */
    public final SlothUi getSlothSlab() {
        return this.slothSlabProvider.get();
    }
}
