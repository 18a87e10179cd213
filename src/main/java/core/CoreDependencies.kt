package core

/**
 * The core dependencies the application gives out through ConfigurableApplication.
 */
class CoreDependencies
