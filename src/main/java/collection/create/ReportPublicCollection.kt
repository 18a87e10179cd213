/*
 * Adds the same name and is_public entries as ReportCollectionName; ApplyCollectionAction uses it
 * for the created or updated event.
 */
package collection.create

import analytics.EventBuilder

class ReportPublicCollection(
    private val name: String,
    private val isPublic: Boolean
) : (EventBuilder) -> Unit {
    override fun invoke(eventBuilder: EventBuilder) {
        eventBuilder.put(name, "name")
        eventBuilder.put(isPublic, "is_public")
    }
}
