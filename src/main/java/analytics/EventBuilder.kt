package analytics

/** Collects the parameters of one analytics event; a null value leaves the key out. */
class EventBuilder {
    val values: MutableMap<String, Any> = LinkedHashMap()

    fun put(value: Any?, key: String) {
        if (value != null) values[key] = value
    }
}
