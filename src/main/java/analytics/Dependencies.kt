package analytics

import events.EventDataFactory

/**
 * What the application hands to analytics users: the event factory and the reporter.
 */
interface Dependencies {
    fun getEventDataFactory(): EventDataFactory

    fun getAnalytics(): Analytics
}
