package app.config

/** A configuration a [app.flow.FlowBuilder] applies at one of its indices. */
interface ViewConfigurator
