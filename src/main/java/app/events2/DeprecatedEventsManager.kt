/*
 * Reads per-event rules from fetched app settings and removes events marked deprecated from a list
 * of app events. loadDeprecatedEvents fills the shared name set and the parameter rule list.
 * filterDeprecatedEvents reads only the name set, and acts only while enabled is true. Both
 * methods return at once if the crash guard reports this object as crashing, and they pass any
 * caught throwables to it.
 */
package app.events2

import com.facebook.l_2
import crashshield.CrashShieldHandler
import eventlog.AppEvent
import java.util.ArrayList
import java.util.HashSet
import org.json.JSONObject
import sdkcore.AppSettingsManager
import sdkcore.JsonUtils

object DeprecatedEventsManager {
    val deprecatedEvents = ArrayList<DeprecatedEventRule>()
    val deprecatedEventNames = HashSet<String>()
    var enabled: Boolean = false
    class DeprecatedEventRule(
        var eventName: String,
        var deprecatedParams: ArrayList<String>
    )

    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val appSettings = AppSettingsManager.queryAppSettings(l_2.c(), false)
                ?: return
            val rules = appSettings.eventSettings
            if (!rules.isNullOrEmpty()) {
                val eventRules = JSONObject(rules)
                // Only the parameter rule list is cleared before a reload. deprecatedEventNames
                // keeps names from earlier loads, and adding a name already in the set has no
                // effect.
                deprecatedEvents.clear()
                val keys = eventRules.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val eventRule = eventRules.getJSONObject(key)
                    if (eventRule == null) {
                        continue
                    }
                    // An event flagged as deprecated is recorded by name only, and its
                    // deprecated_param list is ignored. Every other event gets a rule, whose
                    // parameter list stays empty when deprecated_param is absent.
                    if (eventRule.optBoolean("is_deprecated_event")) {
                        deprecatedEventNames.add(key)
                    } else {
                        val deprecatedParams = eventRule.optJSONArray("deprecated_param")
                        val rule = DeprecatedEventRule(
                            key,
                            ArrayList()
                        )
                        deprecatedParams?.let {
                            rule.deprecatedParams = JsonUtils.toStringList(it)
                        }
                        deprecatedEvents.add(rule)
                    }
                }
            }
        } catch (ignored: Exception) {
        } catch (t: Throwable) {
            // Only non-Exception throwables reach the handler. Exceptions, such as those from
            // malformed JSON, are caught by the clause above and dropped, which leaves any partial
            // load in place.
            CrashShieldHandler.handleThrowable(t, this)
        }
    }

    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<AppEvent>) {
        if (CrashShieldHandler.isObjectCrashing(DeprecatedEventsManager::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Removes through the iterator, so the list can shrink while it is being walked.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEventNames.contains(event.name)) {
                    iterator.remove()
                }
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, DeprecatedEventsManager::class.java)
        }
    }
}
