/*
 * Supplies one of four objects by id from a held object whose type depends on id. Id 0 and the
 * default build new objects on each call: an ExperimentsFilter from the configured app id, or a
 * SlothUrlBuilder from stored SlothParams. Ids 1 and 2 return an existing ChallengeHelper or
 * LocaleProvider after rejecting null.
 */
package com.yandex.passport.internal.flags.experiments;

import com.yandex.passport.common.ui.lang.LocaleProvider;
import com.yandex.passport.internal.di.module.ConfigProvider;
import com.yandex.passport.internal.ui.ChallengeHelperModule;
import com.yandex.passport.internal.ui.challenge.ChallengeHelper;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.dependencies.SlothDependencies;
import com.yandex.passport.sloth.url.SlothUrlBuilder;

import javax.inject.Provider;

public final class SlothParamsProvider implements Provider {
    public final int id;
    /**
     * ConfigProvider for id 0, ChallengeHelperModule for 1, SlothDependencies for 2 and a Dagger
     * InstanceFactory for any other id.
     */
    public final Object instance;

    public SlothParamsProvider(int i, Object obj) {
        this.id = i;
        this.instance = obj;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                {
                    // The config's result is cast to ExperimentsAppId, so the ConfigProvider given
                    // here must yield that type.
                    ExperimentsAppId appId = (ExperimentsAppId) ((ConfigProvider) this.instance).get();
                    return new ExperimentsFilter(appId);
                }
            case 1:
                {
                    ChallengeHelper challengeHelper = ((ChallengeHelperModule) this.instance).challengeHelper;
                    dagger.internal.Preconditions.checkNotNullFromProvides(challengeHelper);
                    return challengeHelper;
                }
            case 2:
                {
                    LocaleProvider languageProvider = ((SlothDependencies) this.instance).getUiLanguageProvider();
                    dagger.internal.Preconditions.checkNotNullFromProvides(languageProvider);
                    return languageProvider;
                }
            default:
                {
                    SlothParams params = (SlothParams) ((dagger.internal.InstanceFactory) this.instance).get();
                    return new SlothUrlBuilder(params);
                }
        }
    }
}
