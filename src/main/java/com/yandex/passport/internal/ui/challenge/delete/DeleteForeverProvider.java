/*
 * Uses one tag per binding to decide what get() returns and how the dependencies object is cast.
 * Tag 0 builds delete-forever Sloth parameters from DeleteAccountProperties, tag 1 returns the
 * Sloth UI dependencies, and any other tag builds a new SlothUrlChecker. A mismatched tag and
 * object fail with ClassCastException at get() time.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import checks.NullChecks;

import app.util.JsonUtils;

import com.yandex.passport.common.properties.CommonWebProperties;
import com.yandex.passport.internal.di.module.SwitchingProvider2;
import com.yandex.passport.internal.properties.DeleteAccountProperties;
import com.yandex.passport.internal.sloth.SlothMappersKt;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.data.SlothAction;
import com.yandex.passport.sloth.dependencies.SlothDependencies;
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies2;
import com.yandex.passport.sloth.url.SlothUrlChecker;

import javax.inject.Provider;

public final class DeleteForeverProvider
    implements Provider {
    public final int $tag;
    public final Object $dependencies;

    public DeleteForeverProvider(int i, Object obj) {
        $tag = i;
        $dependencies = obj;
    }

    @Override
    public final Object get() {
        switch ($tag) {
            case 0: {
                DeleteAccountProperties deleteAccountProperties = ((DeleteForeverActivityModule) $dependencies).deleteAccountProperties;

                // Uid and theme come from the delete account properties, and the environment is
                // taken from that same Uid. The third argument is null and a fresh
                // CommonWebProperties is used.
                return new SlothParams(
                    new SlothAction.AccountDeleteForever(deleteAccountProperties.getUid(), SlothMappersKt.toSlothTheme(deleteAccountProperties.getTheme())),
                    SlothMappersKt.toAccountEnvironment(deleteAccountProperties.getUid().getEnvironment2()),
                    null,
                    new CommonWebProperties()
                );
            }
            case 1: {
                // Reads from the UI-package SlothDependencies named in full, not the imported type
                // that the default branch uses.
                SlothDependencies2 settings = ((com.yandex.passport.sloth.ui.dependencies.SlothDependencies) $dependencies).uiDependencies;
                // A null value fails here instead of being returned.
                NullChecks.checkNotNull(settings);
                return settings;
            }
            default:
                // The dependencies object must be a SwitchingProvider2 whose instance is the
                // imported SlothDependencies; its EULA URL checker is paired with a new JsonUtils
                // on each call.
                return new SlothUrlChecker(((SlothDependencies) ((SwitchingProvider2) $dependencies).instance).getEulaUrlChecker(), new JsonUtils());
        }
    }
}
