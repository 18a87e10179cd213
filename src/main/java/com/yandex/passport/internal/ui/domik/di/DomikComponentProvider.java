/*
 * Supplies one of four objects on request, chosen by the kind given at construction, with owner
 * cast to the type that kind expects. Kind 0 returns the Domik dependencies' instance field. Kinds
 * 1 and 2 return progress properties or sloth params after a null check. Any other kind returns
 * the sloth dependencies' flags.
 */
package com.yandex.passport.internal.ui.domik.di;

import checks.NullChecks;

import com.yandex.passport.internal.properties.ProgressProperties;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuDependencies;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardArguments;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.dependencies.SlothDependencies;

import javax.inject.Provider;

public final class DomikComponentProvider implements Provider {
    public final int kind;
    public final Object owner;

    /**
     * Kind and owner must match: pairing a kind with an owner of another type throws
     * ClassCastException on get.
     */
    public DomikComponentProvider(int i, Object owner) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ((DomikDependencies) this.owner).instance;
            case 1:
                {
                    ProgressProperties progressProperties = ((UserMenuDependencies) this.owner).getProgressProperties();
                    NullChecks.checkNotNull(progressProperties);
                    return progressProperties;
                }
            case 2:
                {
                    SlothParams params = ((WebCardArguments) this.owner).getParams();
                    NullChecks.checkNotNull(params);
                    return params;
                }
            default:
                return ((SlothDependencies) this.owner).getFlags();
        }
    }
}
