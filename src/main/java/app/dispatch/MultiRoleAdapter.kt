/*
 * Combines several callback, factory and validator roles in one class. Only accepts and isValid
 * read the constructor's `variant`, and isValid treats every variant alike. It restores a timeline
 * window from a bundle, supplies a fixed map of weights, reports the installer package of the
 * running app, logs icon-loading errors when logging is enabled, and checks values and lists
 * against simple range rules. The companion offers static helpers for hashing, string building,
 * map filling, composer calls and parameter checks.
 */
package app.dispatch

import android.content.Context
import android.os.Bundle

import com.google.firebase.FirebaseCommonRegistrar

import kotlin.jvm.internal.Intrinsics

import org.json.JSONObject

import media.Timeline

class MultiRoleAdapter(@JvmField val variant: Int) : subtitles.CueListener, validation.ValuePredicate, com.yandex.passport.legacy.lx.ValueReceiver, inject.Provider, platforminfo.LibraryVersionComponent.VersionExtractor, comparison.EquivalencePolicy, media.Bundleable.Creator, validation.ListValidator
{
    override fun areEquivalent(first: values.Value, second: values.Value): Boolean {
        return first.sameAs(second)
    }

    override fun b(error: Any) {
        val e = error as Throwable
        // The cast runs first, so a value that is not a Throwable fails even when logging is off;
        // the message is printed only while the controller is enabled.
        if (logging.Log.controller.isEnabled()) {
            logging.Log.print(
                logging.LogLevel.ERROR,
                null,
                "Error loading app icon",
                e
            )
        }
    }

    override fun extract(context: Context): String {
        // getInstallerPackageName returns null when no installer is recorded; in that case the
        // result is an empty string, and FirebaseCommonRegistrar.a is not called.
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        return if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
    }

    override fun fromBundle(bundle: Bundle): media.Bundleable {
        // Each field falls back to a default when its key is missing. The media item becomes
        // MediaItem.EMPTY and the live configuration null. The booleans default to false, and the
        // period indexes and both positions to 0. The three timestamps and the duration default to
        // Long.MIN_VALUE + 1.
        val mediaItemBundle = bundle.getBundle(Timeline.Window.KEY_MEDIA_ITEM)
        val mediaItem = if (mediaItemBundle != null) {
            media.MediaItem.CREATOR.fromBundle(mediaItemBundle) as media.MediaItem
        } else {
            media.MediaItem.EMPTY
        }
        val presentationStartTimeMs = bundle.getLong(Timeline.Window.KEY_PRESENTATION_START_TIME_MS, -9223372036854775807L)
        val windowStartTimeMs = bundle.getLong(Timeline.Window.KEY_WINDOW_START_TIME_MS, -9223372036854775807L)
        val elapsedRealtimeEpochOffsetMs = bundle.getLong(Timeline.Window.KEY_ELAPSED_REALTIME_EPOCH_OFFSET_MS, -9223372036854775807L)
        val isSeekable = bundle.getBoolean(Timeline.Window.KEY_IS_SEEKABLE, false)
        val isDynamic = bundle.getBoolean(Timeline.Window.KEY_IS_DYNAMIC, false)
        val liveConfigurationBundle = bundle.getBundle(Timeline.Window.KEY_LIVE_CONFIGURATION)
        val liveConfiguration = if (liveConfigurationBundle != null) {
            media.MediaItem.LiveConfiguration.CREATOR.fromBundle(liveConfigurationBundle) as media.MediaItem.LiveConfiguration
        } else {
            null
        }
        val isPlaceholder = bundle.getBoolean(Timeline.Window.KEY_IS_PLACEHOLDER, false)
        val defaultPositionUs = bundle.getLong(Timeline.Window.KEY_DEFAULT_POSITION_US, 0L)
        val durationUs = bundle.getLong(Timeline.Window.KEY_DURATION_US, -9223372036854775807L)
        val firstPeriodIndex = bundle.getInt(Timeline.Window.KEY_FIRST_PERIOD_INDEX, 0)
        val lastPeriodIndex = bundle.getInt(Timeline.Window.KEY_LAST_PERIOD_INDEX, 0)
        val positionInFirstPeriodUs = bundle.getLong(Timeline.Window.KEY_POSITION_IN_FIRST_PERIOD_US, 0L)
        val window = Timeline.Window()
        // The uid is always SINGLE_WINDOW_UID and the manifest argument is null, so neither comes
        // from the bundle. isPlaceholder is assigned afterwards because set() takes no such
        // argument.
        window.set(Timeline.Window.SINGLE_WINDOW_UID, mediaItem, null, presentationStartTimeMs, windowStartTimeMs, elapsedRealtimeEpochOffsetMs, isSeekable, isDynamic, liveConfiguration, defaultPositionUs, durationUs, firstPeriodIndex, lastPeriodIndex, positionInFirstPeriodUs)
        window.isPlaceholder = isPlaceholder
        return window
    }

    override fun accepts(value: Any): Boolean {
        // Variants 6 and 23 need a non-empty String, and 22, 26 and 27 a Double from 0.0 to 1.0
        // inclusive. Variants 16, 17, 19, 21, 24, 25 and 28 need a Long of zero or more. Any other
        // variant needs a Long above zero, so 0L passes under 16 but fails under 5. A value of
        // another type throws at the cast.
        return when (variant) {
            6 -> {
                (value as String).isNotEmpty()
            }
            16 -> {
                (value as Long) >= 0L
            }
            17 -> {
                (value as Long) >= 0L
            }
            19 -> {
                (value as Long) >= 0L
            }
            21 -> {
                (value as Long) >= 0L
            }
            22 -> {
                (value as Double) in 0.0..1.0
            }
            23 -> {
                (value as String).length >= 1
            }
            24 -> {
                (value as Long) >= 0L
            }
            25 -> {
                (value as Long) >= 0L
            }
            26 -> {
                (value as Double) in 0.0..1.0
            }
            27 -> {
                (value as Double) in 0.0..1.0
            }
            28 -> {
                (value as Long) >= 0L
            }
            else -> {
                (value as Long) > 0L
            }
        }
    }

    override fun get(): Any {
        // A fresh map is built on every call, so changes a caller makes never reach later calls.
        // The four weights sum to 1.0 (0.2 + 0.3 + 0.2 + 0.3).
        val map = HashMap<String, Double>(4)
        val lowWeight = 0.2
        map["FirstFrameDrawn"] = lowWeight
        val highWeight = 0.3
        map["FirstContentShown"] = highWeight
        map["FirstInputDelay"] = lowWeight
        map["TimeToInteractive"] = highWeight
        return map
    }

    override fun isValid(list: List<Any>): Boolean {
        // Both branches require at least one element, so variant 18 acts like any other and only
        // an empty list fails.
        return when (variant) {
            18 -> {
                list.size >= 1
            }
            else -> {
                list.size >= 1
            }
        }
    }

    override fun onCues(cueGroup: subtitles.CueGroup) {
        text.TextDefaults.DEFAULT_INDEX
    }

    companion object {
        @JvmStatic
        fun listHash(list: List<*>, hash: Int, multiplier: Int): Int {
            // An empty list hashes to 1, so hash 0 and multiplier 31 give 31. Int overflow wraps.
            return (list.hashCode() + hash) * multiplier
        }

        @JvmStatic
        fun joinWith(first: String?, second: String?, separator: Char): String {
            // Nulls become the text null, so (null, "b", ':') gives "null:b".
            return first + separator + second
        }

        @JvmStatic
        fun startWithNumber(prefix: String, suffix: String?, number: Long): StringBuilder {
            // The number sits between prefix and suffix, and the builder is returned so callers
            // can keep appending.
            return StringBuilder(prefix).append(number).append(suffix)
        }

        @JvmStatic
        fun putPair(firstValue: Int, map: HashMap<Any?, Any?>, firstKey: String?, secondValue: Int, secondKey: String?) {
            // If both keys are equal, the second value overwrites the first and the map gains one
            // entry.
            map[firstKey] = firstValue
            map[secondKey] = secondValue
        }

        @JvmStatic
        fun startAndUpdate(key: Int, composer: runtime.Composer, slot: Int, update: uinode.UiNode.Setters.Update) {
            // The group is started before the slot update and is left open for the caller to
            // close.
            composer.startGroup(key)
            composer.updateSlot(slot, update)
        }

        @JvmStatic
        fun checkParameters(source: parsing.JsonSource?, jsonName: String, sourceName: String, json: JSONObject?) {
            // json is checked before source, so when both are null the exception names the JSON
            // parameter.
            Intrinsics.checkNotNullParameter(json, jsonName)
            Intrinsics.checkNotNullParameter(source, sourceName)
        }

        @JvmStatic
        fun writeLog(prefix: String, message: String?, tag: String?) {
            // The text written is prefix followed by message, with a null message appended as
            // null; tag goes to the logger separately.
            support.Logger.write(tag, StringBuilder(prefix).append(message).toString())
        }
    }
}
