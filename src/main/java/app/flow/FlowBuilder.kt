package app.flow

import app.config.ViewConfigurator

/** Builds a flow step by step: first the target, then each indexed configuration. */
interface FlowBuilder {
    fun setTarget(target: Int)

    fun configure(index: Int, configurator: ViewConfigurator)
}
