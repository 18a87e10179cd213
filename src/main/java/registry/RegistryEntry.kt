package registry

/** One entry of a [Registry]. */
interface RegistryEntry
