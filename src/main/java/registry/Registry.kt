package registry

/** Holds registered entries; a merged task unregisters one by removing it from [entries]. */
interface Registry {
    val entries: MutableList<RegistryEntry>
}
