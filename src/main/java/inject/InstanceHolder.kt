package inject

/** Holds one instance that a generated provider hands on as it is ([instance]). */
class InstanceHolder(val instance: Any?)
