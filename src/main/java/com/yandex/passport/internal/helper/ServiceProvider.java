/*
 * A three-dependency provider whose type field picks what get() builds. Type 0 yields an
 * AuthorizationInTrackHelper from a Context, a ClientChooser and a BootstrappedAccountsRetriever.
 * Every other value yields a SlothCommandExecutor from a JsCommandParser, a SlothCommandHandler
 * and a sloth EventReporter.
 */
package com.yandex.passport.internal.helper;

import android.content.Context;

import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever;
import com.yandex.passport.internal.network.client.ClientChooser;
import com.yandex.passport.sloth.EventReporter;
import com.yandex.passport.sloth.command.JsCommandParser;
import com.yandex.passport.sloth.command.SlothCommandExecutor;
import com.yandex.passport.sloth.command.SlothCommandHandler;

public final class ServiceProvider implements javax.inject.Provider {
    public final int type;
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;
    public final javax.inject.Provider thirdProvider;

    public ServiceProvider(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, int type) {
        this.type = type;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        // Only 0 is matched explicitly, so types 1, -1 or 42 all reach the default. The three
        // providers are called left to right and their results cast, which throws
        // ClassCastException if they do not match the selected branch.
        switch (this.type) {
            case 0:
                return new AuthorizationInTrackHelper((Context) this.firstProvider.get(), (ClientChooser) this.secondProvider.get(), (BootstrappedAccountsRetriever) this.thirdProvider.get());
            default:
                return new SlothCommandExecutor((JsCommandParser) this.firstProvider.get(), (SlothCommandHandler) this.secondProvider.get(), (EventReporter) this.thirdProvider.get());
        }
    }
}
