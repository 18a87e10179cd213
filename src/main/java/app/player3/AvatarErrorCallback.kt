/*
 * Packs several unrelated callback interfaces into one class, and the constructor's type code
 * picks the branch in the methods that switch on it. The validators check single values or lists
 * against rules for each code. The hit test checks an origin against a rectangle. Other members
 * rebuild a selection group from a Bundle, read event contexts from SQLite, log icon-load errors
 * and return a fixed weight table. The type code is the only state, so the methods can be called
 * in any order.
 */
package app.player3

import app.tasks2.SwitchHandler

import ui.webview.LruCache2
import ui.webview.SwitchAdapter

import validation.Callback
import validation.ListValidator

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle

import analytics.PlaybackListener

import com.google.android.exoplayer2.metadata.Metadata
import com.monetization.ads.exo.drm.g_2
import com.yandex.passport.legacy.lx.ValueReceiver

import geometry.Bounds
import geometry.PackedOffset

import graphics.HitTester
import graphics.TextStyle

import java.util.HashMap

import logging.LogLevel
import logging.Logger

import metadata.MetadataListener

import storage.EventStore

import org.json.JSONObject

import parsing.ParsedValue
import parsing.ValueFactory

import platform.PlatformInfo

import playback.Restorable
import playback.Selections

import provider.Decoder

import source.SourceInfo

import util.Listeners

/**
 * Only isValidValue, invoke and isValid read type; a code outside their listed cases takes the
 * else branch, which in isValidValue expects a Double.
 */
class AvatarErrorCallback(@JvmField val type: Int) : MetadataListener, g_2.b_2, ValueReceiver, Decoder, EventStore.Function, HitTester, Restorable.Creator, Listeners.Event, Callback, ListValidator {

    companion object {
        @JvmStatic
        fun combineHash(hash: Int, multiplier: Int, style: TextStyle): Int {
            // The style hash is added before multiplying, for example hash 3, style hash 4 and
            // multiplier 31 give (3 + 4) * 31 = 217; Int overflow wraps silently.
            return (hash + style.hashCode()) * multiplier
        }

        @JvmStatic
        fun readFromJson(factory: ValueFactory, jsonName: String, factoryName: String, json: JSONObject): ParsedValue {
            // Only the factory is used; the names and the JSON object are not read.
            return factory.create()
        }

        @JvmStatic
        fun concatStrings(first: String, second: String): StringBuilder {
            return StringBuilder().append(first).append(second)
        }

        @JvmStatic
        fun putCounts(map: HashMap<String, Any?>, firstKey: String, firstCount: Int?, secondCount: Int, secondKey: String) {
            // A null firstCount is stored as a null value under firstKey rather than skipped.
            map[firstKey] = firstCount
            map[secondKey] = secondCount
        }
    }

    override fun isInside(bounds: Bounds, area: Bounds): Boolean {
        val origin = bounds.origin()
        // The test is half-open, so with left 0 and right 10 an origin x of 0 is inside but 10 is
        // not; the same holds for top and bottom.
        return PackedOffset.x(origin) >= area.left && PackedOffset.x(origin) < area.right && PackedOffset.y(origin) >= area.top && PackedOffset.y(origin) < area.bottom
    }

    override fun apply(database: Any?): Any? {
        // The join keeps only contexts that have at least one event row, and DISTINCT collapses
        // the duplicates that several events per context would produce; the empty argument array
        // matches the query's lack of placeholders.
        val cursor = (database as SQLiteDatabase).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>())
        return EventStore.withCursor(cursor, SwitchHandler(7)) as List<*>?
    }

    override fun b(error: Any?) {
        val e = error as Throwable?

        if (Logger.isEnabled()) {
            // The error may be null, since the cast allows it, and nothing is logged while the
            // logger is disabled.
            Logger.log(LogLevel.ERROR, null, "Error loading app icon", e)
        }
    }

    override fun fromBundle(bundle: Bundle): Restorable {
        val creator: SwitchAdapter = LruCache2.CREATOR
        // The group bundle is required, and a missing one throws NullPointerException here before
        // anything is built.
        val groupBundle = bundle.getBundle(Selections.Group.KEY_GROUP)!!
        val group = creator.fromBundle(groupBundle) as LruCache2
        val intArray = bundle.getIntArray(Selections.Group.KEY_SUPPORT)
        val emptySupport = IntArray(group.length)
        // A missing support array falls back to zeros sized to the group's length, so the support
        // array always matches the group.
        val support = intArray ?: emptySupport
        val booleanArray = bundle.getBooleanArray(Selections.Group.KEY_SELECTED)
        val emptySelected = BooleanArray(group.length)
        // Likewise, a missing selection array means no entry is selected.
        val selected = booleanArray ?: emptySelected
        val adaptive = bundle.getBoolean(Selections.Group.KEY_ADAPTIVE, false)
        return Selections.Group(group, adaptive, support, selected)
    }

    override fun isValidValue(value: Any?): Boolean {
        // A value of the wrong type throws ClassCastException instead of returning false; for
        // example, code 14 given a Double fails the Long cast.
        when (type) {
            14, 15, 17, 19, 22, 24 -> {
                return value as Long >= 0L
            }
            16, 20, 25 -> {
                val number = value as Double
                return number >= 0.0 && number <= 1.0
            }
            21 -> {
                val text = value as String
                return text.length >= 1
            }
            27 -> {
                // Code 27 rejects zero, unlike the other Long codes, which accept it.
                return value as Long > 0L
            }
            28 -> {
                return value as Long >= 0L
            }
            else -> return value as Double >= 0.0 && (value as Double) <= 1.0
        }
    }

    override fun get(): Any {
        val map = HashMap<String, Any>(4)
        // The four weights add up to 0.2 + 0.3 + 0.2 + 0.3 = 1.0.
        map["FirstFrameDrawn"] = 0.2
        map["FirstContentShown"] = 0.3
        map["InteractionToNextPaint"] = 0.2
        map["TimeToInteractive"] = 0.3
        return map
    }

    override fun invoke(listener: Any?) {
        // The cast still throws if the argument is not a PlaybackListener, even though no method
        // is called on it.
        listener as PlaybackListener
        // Neither event needs any call on the listener.
        when (type) {
            11 -> {
            }
            else -> {
            }
        }
    }

    override fun isValid(list: List<*>): Boolean {
        when (type) {
            18 -> {
                return list.size >= 1
            }
            23 -> {
                return list.size >= 1
            }
            else -> {
                return list.size >= 1
            }
        }
    }

    override fun onMetadata(metadata: Metadata) {
        // Static read kept for its class initialization.
        val level = PlatformInfo.level
    }

    override fun release() {
        g_2.b_2.c()
    }

    /**
     * The index, event time and flag are discarded; only the type code 11 is kept, which is the
     * code invoke matches.
     */
    constructor(index: Int, eventTime: PlaybackListener.EventTime, flag: Boolean) : this(11)

    /**
     * Both arguments are discarded and the type code is fixed at 12.
     */
    constructor(eventTime: PlaybackListener.EventTime, info: SourceInfo) : this(12)
}
