/*
 * Loads per-event parameter rules from the fetched app settings and answers which rule type
 * applies to a given event name and parameter key. loadRules parses the settings JSON into
 * restrictiveRules and processedRuleKeys, so it must run before getMatchedRuleType can match
 * anything; until then every lookup returns null. Both methods check CrashGuard first and pass
 * unexpected throwables to it instead of propagating them.
 */
package analytics.events

import android.util.Log
import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet

object RestrictiveEventManager {
    /**
     * Holds one entry per event name whose settings object has a restrictive_param object, and is
     * rebuilt by each successful loadRules.
     */
    private val restrictiveRules: MutableList<RestrictiveRule> = mutableListOf()
    /**
     * Holds event names whose settings object has a process_event_name field, filled whether or
     * not that event also has restrictive params.
     */
    private val processedRuleKeys = CopyOnWriteArraySet<String>()

    private val TAG = RestrictiveEventManager::class.java.canonicalName

    var enabled = false

    fun loadRules() {
        if (CrashGuard.isObjectCrashing(this)) {
            return
        }
        // If the settings or the rule string are missing, or the JSON parse fails, the method
        // returns before clearing anything, so the rules from the previous load stay in place.
        val ruleJsonString: JSONObject = try {
            val settings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)
            val rulejson: String? = settings?.restrictiveDataSetting
            if (rulejson == null || rulejson.isEmpty()) {
                return
            }
            JSONObject(rulejson)
        } catch (e: Exception) {
            return
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
            return
        }
        try {
            restrictiveRules.clear()
        } catch (e: Exception) {
            return
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
            return
        }
        try {
            processedRuleKeys.clear()
            val it: Iterator<String> = ruleJsonString.keys()
            while (it.hasNext()) {
                val key = it.next()
                // getJSONObject throws when an entry is not an object; the catch then ends the
                // loop and keeps the entries already added.
                val value = ruleJsonString.getJSONObject(key)
                if (value != null) {
                    val param = value.optJSONObject("restrictive_param")
                    val ruleObject = RestrictiveRule(key, HashMap())
                    if (param != null) {
                        ruleObject.restrictiveParams = HashMap(Utility.convertJSONObjectToStringMap(param))
                        restrictiveRules.add(ruleObject)
                    }
                    if (value.has("process_event_name")) {
                        processedRuleKeys.add(key)
                    }
                }
            }
        } catch (e: Exception) {
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
        }
    }

    /**
     * Returns the mapped value only for an exact event name and key match, e.g. settings
     * {"purchase":{"restrictive_param":{"card":"t1"}}} make ("purchase", "card") return "t1"; a
     * null argument or no match returns null.
     */
    fun getMatchedRuleType(eventName: String?, param: String?): String? {
        if (CrashGuard.isObjectCrashing(this)) {
            return null
        }
        try {
            try {
                // Walks a snapshot of the rules, so a loadRules call that clears or refills the
                // list does not change the sequence being iterated.
                val copiedRules: List<RestrictiveRule> = ArrayList(restrictiveRules)
                for (item in copiedRules) {
                    if (item != null) {
                        if (eventName == item.eventName) {
                            for (key in item.restrictiveParams.keys) {
                                if (param == key) {
                                    return item.restrictiveParams[key]
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.w(TAG, "getMatchedRuleType failed", e)
            }
            return null
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
            return null
        }
    }

    internal class RestrictiveRule(
        var eventName: String, var restrictiveParams: HashMap<String, String>,
    )
}
