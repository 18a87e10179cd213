package slothdi

import com.yandex.passport.sloth.SlothBinding
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.dependencies.SlothDependencies
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration

/**
 * Gathers what a sloth session is made from; [build] checks that all of it was given and
 * [Sloth.createBinding] makes a new session from it each time.
 */
class SlothBindingBuilder {
    var params: SlothParams? = null
    var configuration: SlothPerformConfiguration? = null
    var dependencies: SlothDependencies? = null

    fun withParams(params: SlothParams) = apply { this.params = params }

    fun withConfiguration(configuration: SlothPerformConfiguration) = apply { this.configuration = configuration }

    fun withDependencies(dependencies: SlothDependencies) = apply { this.dependencies = dependencies }

    fun build(): Sloth = Sloth(
        params = checkNotNull(params) { "params must be set" },
        configuration = checkNotNull(configuration) { "configuration must be set" },
        dependencies = checkNotNull(dependencies) { "dependencies must be set" },
    )

    class Sloth(
        private val params: SlothParams,
        private val configuration: SlothPerformConfiguration,
        private val dependencies: SlothDependencies,
    ) {
        fun createBinding() = SlothBinding(params, configuration, dependencies)
    }
}
