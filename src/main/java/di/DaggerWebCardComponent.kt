package di

import com.yandex.passport.internal.ui.sloth.webcard.WebCardComponent
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies

/**
 * The web card's component, written by hand as the generated one would be: built from one sloth
 * screen's dependencies, it holds the card's [webCardComponent], which builds the card's sloth slab
 * as [ComponentBuilder] wires it.
 */
internal class DaggerWebCardComponent private constructor(val webCardComponent: WebCardComponent) {

    class Builder {
        private var dependencies: SlothDependencies? = null

        fun with(dependencies: SlothDependencies) = apply { this.dependencies = dependencies }

        fun build() = DaggerWebCardComponent(
            ComponentBuilder(3, false).also { it.data = checkNotNull(dependencies) { "SlothDependencies must be set" } }.buildComponent()
        )
    }

    companion object {
        fun builder() = Builder()
    }
}
