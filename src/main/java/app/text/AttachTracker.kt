package app.text

/** Use cases by id, each attached and/or active. */
class AttachTracker {

    val entries: MutableMap<String, Entry> = LinkedHashMap()

    class Entry {
        var attached = false
        var active = false
    }
}
