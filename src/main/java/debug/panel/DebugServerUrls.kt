/*
 * Holds the selectable base URLs as a LinkedHashSet, so duplicates drop and insertion order stays.
 */
package debug.panel

internal interface DebugServerUrls {
    companion object {
        val baseUrls: LinkedHashSet<String> = linkedSetOf(
            "https://prod.example/api/",
            "https://test.example/api/",
            "http://10.0.2.2:4567",
        )
    }
}
