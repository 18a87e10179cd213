/*
 * Builds one of three objects on demand from a single upstream provider, chosen by an integer type
 * code: a BadgesReporter, a FinishItemPerformer, or SlothDependencies.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.sloth.performers.usermenu.FinishItemPerformer
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuItemHolder
import com.yandex.passport.internal.ui.bouncer.sloth.SlothDependencies
import com.yandex.passport.internal.ui.sloth.SlothProgressHelper
import com.yandex.passport.internal.properties.ProgressProperties
import javax.inject.Provider

internal class ReporterProvider(
    private val provider: Provider<*>,
    private val type: Int,
) : Provider<Any> {

    /**
     * The upstream value is cast to whatever the branch expects, so a mismatch between provider
     * and type fails at the cast; any type other than 0 or 1 falls to the last branch, and each
     * call builds a new instance.
     */
    override fun get(): Any = when (type) {
        0 -> {
            val eventReporter = provider.get() as EventReporter
            BadgesReporter(eventReporter)
        }

        1 -> {
            val userMenuItemHolder = provider.get() as UserMenuItemHolder
            FinishItemPerformer(userMenuItemHolder)
        }

        else -> {
            val properties = provider.get() as ProgressProperties
            val slothProgressHelper = SlothProgressHelper(0)
            SlothDependencies(
                progressProperties = properties,
                defaultSlothThemeResource = slothProgressHelper
            )
        }
    }
}
