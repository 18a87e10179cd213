/*
 * One Provider class serves four kinds of binding. The tag chosen at construction decides what
 * get() builds and what type the shared dependencies object is cast to. Tags 0 to 2 read from
 * user-menu or Sloth dependencies, and any other tag treats the object as a ValueHolder of an
 * Android Context. A tag paired with the wrong kind of object fails with ClassCastException when
 * get() runs, not at construction.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent;

import android.content.Context;

import java.util.Objects;

import holders.ValueHolder;

import attachments.AttachmentsStorage;

import com.yandex.passport.common.properties.CommonWebProperties;
import com.yandex.passport.internal.properties.ProgressProperties;
import com.yandex.passport.internal.properties.UserMenuProperties;
import com.yandex.passport.internal.sloth.SlothMappersKt;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuDependencies;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.data.SlothAction;
import com.yandex.passport.sloth.dependencies.SlothDependencies;
import com.yandex.passport.sloth.dependencies.SlothReporter;

import javax.inject.Provider;

public final class SetCurrentAccountProvider
    implements Provider {
    public final int $tag;
    public final Object $dependencies;

    public SetCurrentAccountProvider(int i, Object obj) {
        $tag = i;
        $dependencies = obj;
    }

    @Override
    public final Object get() {
        switch ($tag) {
            case 0: {
                ProgressProperties progressProperties = ((UserMenuDependencies) $dependencies).getProgressProperties();
                // A null ProgressProperties throws NullPointerException here instead of being
                // handed on to the injected code.
                Objects.requireNonNull(progressProperties);
                return progressProperties;
            }
            case 1: {
                UserMenuProperties userMenuProps = ((UserMenuDependencies) $dependencies).getUserMenuProperties();

                // Builds new user-menu parameters on each call. Theme and environment are mapped
                // from the user menu properties, the third argument is null and a freshly
                // constructed CommonWebProperties is used.
                return new SlothParams(
                    new SlothAction.UserMenu(SlothMappersKt.toSlothTheme(userMenuProps.getTheme())),
                    SlothMappersKt.toAccountEnvironment(userMenuProps.getEnvironment()),
                    null,
                    new CommonWebProperties()
                );
            }
            case 2: {
                SlothReporter reportDelegate = ((SlothDependencies) $dependencies).getReportDelegate();
                // A null reporter throws NullPointerException here rather than being returned.
                Objects.requireNonNull(reportDelegate);
                return reportDelegate;
            }
            default: {
                // Any tag other than 0, 1 or 2 ends here, and each call makes a new
                // AttachmentsStorage for the held Context.
                Context context = (Context) ((ValueHolder) $dependencies).value;
                return new AttachmentsStorage(context);
            }
        }
    }
}
