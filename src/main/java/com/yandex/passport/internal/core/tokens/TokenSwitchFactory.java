package com.yandex.passport.internal.core.tokens;

import android.app.Activity;

import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.network.client.ClientChooser;
import com.yandex.passport.internal.ui.sloth.SlothStringRepository;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuSlab;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuSlothProvider;

import javax.inject.Provider;

/**
 * Builds one of two objects from three providers, chosen by classId; the casts require provider
 * order to match the chosen constructor.
 */
public final class TokenSwitchFactory implements Provider {
    // Selects which object get() builds
    public final int classId;
    public final Provider primaryProvider;
    public final Provider secondaryProvider;
    public final Provider tertiaryProvider;

    public TokenSwitchFactory(Provider primaryProvider, Provider secondaryProvider, Provider tertiaryProvider, int classId) {
        this.classId = classId;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.tertiaryProvider = tertiaryProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        int id = this.classId;
        Provider third = this.tertiaryProvider;
        Provider second = this.secondaryProvider;
        Provider first = this.primaryProvider;
        // Only 0 builds a MasterTokenRevoker; every other id, including unknown ones, builds a
        // UserMenuSlab.
        switch (id) {
            case 0:
                return new MasterTokenRevoker((DatabaseHelper) first.get(), (ClientChooser) second.get(), (EventReporter) third.get());
            default:
                return new UserMenuSlab((UserMenuSlothProvider) first.get(), (Activity) second.get(), (SlothStringRepository) third.get());
        }
    }
}
