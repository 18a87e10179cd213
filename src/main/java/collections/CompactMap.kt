package collections

/** The small map that the SDK's client chooser is filled into: the collection library's array map. */
typealias CompactMap<K, V> = androidx.collection.ArrayMap<K, V>
