/*
 * Fills an analytics event with the collection name and its public flag, tagged name and
 * is_public.
 */
package collection.create

import analytics.EventBuilder

class ReportCollectionName(
    private val name: String,
    private val isPublic: Boolean
) : (EventBuilder) -> Unit {
    override fun invoke(eventBuilder: EventBuilder) {
        eventBuilder.put(name, "name")
        eventBuilder.put(isPublic, "is_public")
    }
}
