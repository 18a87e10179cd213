package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.sloth.dependencies.SlothDependencies
import javax.inject.Provider

/**
 * Hands on a sloth session's [dependencies] to the providers that take them: [kind] 0 gives their
 * web parameters provider, any other kind the dependencies themselves.
 */
class SlothDependencyProvider(
    @JvmField val kind: Int,
    @JvmField val dependencies: SlothDependencies,
) : Provider<Any> {

    override fun get(): Any = when (kind) {
        0 -> dependencies.webParamsProvider
        else -> dependencies
    }
}
