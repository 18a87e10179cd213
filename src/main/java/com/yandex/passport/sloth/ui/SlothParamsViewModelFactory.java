/*
 * Builds a new SlothFailHandler on every get call. It pulls an EventReporter and a
 * SlothActionReporter from their providers and takes the SlothParams stored in the holder at that
 * moment.
 */
package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.EventReporter;
import com.yandex.passport.sloth.SlothActionReporter;
import com.yandex.passport.sloth.data.SlothParams;

import javax.inject.Provider;

import holders.ValueHolder;

public final class SlothParamsViewModelFactory implements Provider {
    public final Provider<EventReporter> repository;
    public final Provider<SlothActionReporter> interactor;
    /**
     * The holder is read inside get, not at construction, so the params must be stored before get
     * is called. The cast in get throws ClassCastException if the holder contains another type.
     */
    public final ValueHolder paramsHolder;

    public SlothParamsViewModelFactory(Provider repository,
            Provider interactor,
            ValueHolder paramsHolder) {
        this.repository = repository;
        this.interactor = interactor;
        this.paramsHolder = paramsHolder;
    }

    @Override
    public final Object get() {
        EventReporter repository = this.repository.get();
        SlothActionReporter interactor = this.interactor.get();
        SlothParams params = (SlothParams) this.paramsHolder.value;
        return new SlothFailHandler(repository,
                interactor,
                params);
    }
}
