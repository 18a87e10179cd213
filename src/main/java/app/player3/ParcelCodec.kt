/*
 * Bundles a second set of callback implementations under one type code, which selects the branch
 * in fromBundle and isValidValue. fromBundle rebuilds one of three Bundle-restorable objects: a
 * set of groups for code 2, a caption for code 11, and a playback period for any other code. It
 * fills only the fields whose keys are present. The companion maps account type names to integer
 * codes and back, and reads XML attribute kinds. The remaining members detect the device form
 * factor, log avatar-load errors, check values and lists, and return a fixed score curve.
 */
package app.player3

import ui.webview.FileTypeSvgInfo
import ui.webview.LruCache2

import feed.FeedConverters

import validation.Callback
import validation.ListValidator

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.Layout

import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.yandex.mobile.ads.impl.a40
import com.yandex.mobile.ads.impl.e40
import com.yandex.mobile.ads.impl.SurfaceFitChecker
import com.yandex.mobile.ads.impl.q70
import com.yandex.passport.internal.ui.AccountNotAuthorizedActivity
import com.yandex.passport.legacy.lx.ValueReceiver

import java.util.ArrayList

import logging.LogLevel
import logging.Logger

import org.json.JSONObject
import org.xml.sax.Attributes

import parsing.ParsedValue
import parsing.ValueFactory

import platform.PlatformInfo

import playback.ImplicitKeysUpdate
import playback.Restorable

import provider.Decoder

import scoring.ScorePoint

import source.SourceNode

import subtitle.Caption

import tasks.Task

import util.BundleLists

class ParcelCodec(@JvmField val type: Int) : SourceNode.Listener, Restorable.Creator, FeedConverters, SurfaceFitChecker.Condition, e40, ValueReceiver, Decoder, Task.Listener, Callback, ListValidator {
    companion object {
        @JvmStatic
        fun parseAttributeType(attributes: Attributes, index: Int): Int {
            // The attribute's local name is resolved to an enum constant, and its ordinal position
            // is returned as the code.
            return XmlSchema.Attribute.fromName(attributes.getLocalName(index)).ordinal
        }

        @JvmStatic
        fun readFromJson(factory: ValueFactory, factoryName: String, jsonName: String, json: JSONObject): ParsedValue {
            // Only the factory is used; the other arguments are not read.
            return factory.create()
        }

        @JvmStatic
        fun appendViewText(view: RecyclerView, builder: StringBuilder): String {
            builder.append(view.J())
            return builder.toString()
        }

        @JvmStatic
        fun accountTypeName(accountType: Int): String {
            // This is the inverse of parseAccountType, mapping 1 to PORTAL, 2 to LITE and 3 to
            // SOCIAL; any other code reaches the throw below.
            when (accountType) {
                1 -> return "PORTAL"
                2 -> return "LITE"
                3 -> return "SOCIAL"
            }
            throw NullPointerException()
        }

        @JvmStatic
        fun parseAccountType(s: String?): Int {
            // A null name and an unknown name fail with different exceptions, NullPointerException
            // and IllegalArgumentException, so callers can tell the two apart.
            if (s == null) {
                throw NullPointerException("Name is null")
            }

            when (s) {
                "PORTAL" -> return 1
                "LITE" -> return 2
                "SOCIAL" -> return 3
                else -> throw IllegalArgumentException("No enum constant com.yandex.passport.internal.network.response.AccountType.$s")
            }
        }
    }

    override fun matches(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean {
        // The five integers are passed on in the same order.
        return SurfaceFitChecker.fits(first, second, third, fourth, fifth)
    }

    override fun b(error: Any?) {
        val e = error as Throwable?
        // Static read kept for its class initialization.
        AccountNotAuthorizedActivity.Companion
        // The error may be null, and nothing is logged while the logger is disabled.
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.ERROR, null, "Error loading avatar", e)
        }
    }

    override fun onReady() {
        // Static read kept for its class initialization.
        val level = PlatformInfo.level
    }

    override fun getVersion(context: Context): String {
        // The checks run in a fixed order, so a device that reports both the television and watch
        // features is reported as "tv".
        return if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
            "tv"
        } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
            "watch"
        } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
            "auto"
        } else {
            // The embedded feature is only queried on API 26 and later; older devices that match
            // none of the checks get an empty string.
            if (Build.VERSION.SDK_INT >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded")) "embedded" else ""
        }
    }

    override fun a(): Array<a40> = q70.b()

    override fun fromBundle(bundle: Bundle): Restorable {
        when (type) {
            2 -> {
                val parcelableArrayList = bundle.getParcelableArrayList<Bundle>(FileTypeSvgInfo.KEY_GROUPS)
                // A Bundle without the groups key restores to an empty instance rather than
                // failing.
                return if (parcelableArrayList == null) {
                    FileTypeSvgInfo()
                } else {
                    // Each nested Bundle is decoded with the group creator, and the resulting list
                    // is spread into the vararg constructor.
                    val bundleArray = (BundleLists.fromBundleList(LruCache2.CREATOR, parcelableArrayList) as List<LruCache2>).toTypedArray()
                    FileTypeSvgInfo(*bundleArray)
                }
            }
            11 -> {
                // Each caption field is copied only when its key is present, so absent keys leave
                // the builder's defaults untouched.
                val builder = Caption.Builder()
                val charSequence = bundle.getCharSequence(Caption.KEY_TEXT)
                if (charSequence != null) {
                    builder.text = charSequence
                }

                // The safe cast yields null when the key is absent, and the alignment is then left
                // unset.
                val serializable = bundle.getSerializable(Caption.KEY_TEXT_ALIGNMENT) as Layout.Alignment?
                if (serializable != null) {
                    builder.textAlignment = serializable as Layout.Alignment
                }

                val serializable1 = bundle.getSerializable(Caption.KEY_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
                if (serializable1 != null) {
                    builder.multiRowAlignment = serializable1 as Layout.Alignment
                }

                val parcelable = bundle.getParcelable<Bitmap>(Caption.KEY_BITMAP)
                if (parcelable != null) {
                    builder.bitmap = parcelable
                }
                val lineKey = Caption.KEY_LINE
                // Line and line type are applied only as a pair; if either key is missing, neither
                // is set.
                if (bundle.containsKey(lineKey)) {
                    val lineTypeKey = Caption.KEY_LINE_TYPE
                    if (bundle.containsKey(lineTypeKey)) {
                        val value = bundle.getFloat(lineKey)
                        val kind = bundle.getInt(lineTypeKey)
                        builder.line = value
                        builder.lineType = kind
                    }
                }

                val lineAnchorKey = Caption.KEY_LINE_ANCHOR
                if (bundle.containsKey(lineAnchorKey)) {
                    val kind = bundle.getInt(lineAnchorKey)
                    builder.lineAnchor = kind
                }

                val positionKey = Caption.KEY_POSITION
                if (bundle.containsKey(positionKey)) {
                    val value = bundle.getFloat(positionKey)
                    builder.position = value
                }

                val positionAnchorKey = Caption.KEY_POSITION_ANCHOR
                if (bundle.containsKey(positionAnchorKey)) {
                    val kind = bundle.getInt(positionAnchorKey)
                    builder.positionAnchor = kind
                }

                val textSizeKey = Caption.KEY_TEXT_SIZE
                // Text size and its type are also applied only as a pair.
                if (bundle.containsKey(textSizeKey)) {
                    val textSizeTypeKey = Caption.KEY_TEXT_SIZE_TYPE
                    if (bundle.containsKey(textSizeTypeKey)) {
                        val value = bundle.getFloat(textSizeKey)
                        val kind = bundle.getInt(textSizeTypeKey)
                        builder.textSize = value
                        builder.textSizeType = kind
                    }
                }

                val sizeKey = Caption.KEY_SIZE
                if (bundle.containsKey(sizeKey)) {
                    val value = bundle.getFloat(sizeKey)
                    builder.size = value
                }

                val bitmapHeightKey = Caption.KEY_BITMAP_HEIGHT
                if (bundle.containsKey(bitmapHeightKey)) {
                    val value = bundle.getFloat(bitmapHeightKey)
                    builder.bitmapHeight = value
                }

                val windowColorKey = Caption.KEY_WINDOW_COLOR
                if (bundle.containsKey(windowColorKey)) {
                    val color = bundle.getInt(windowColorKey)
                    // A stored color marks the color as set, but the check below clears that flag
                    // again unless the flag key is also stored as true.
                    builder.windowColor = color
                    builder.windowColorSet = true
                }

                val windowColorSetKey = Caption.KEY_WINDOW_COLOR_SET
                if (!bundle.getBoolean(windowColorSetKey, false)) {
                    builder.windowColorSet = false
                }

                val verticalTypeKey = Caption.KEY_VERTICAL_TYPE
                if (bundle.containsKey(verticalTypeKey)) {
                    val kind = bundle.getInt(verticalTypeKey)
                    builder.verticalType = kind
                }

                val shearDegreesKey = Caption.KEY_SHEAR_DEGREES
                if (bundle.containsKey(shearDegreesKey)) {
                    val value = bundle.getFloat(shearDegreesKey)
                    builder.shearDegrees = value
                }

                return builder.build()
            }
            else -> {
                val windowIndex = bundle.getInt(ImplicitKeysUpdate.Period.KEY_WINDOW_INDEX, 0)
                // A missing duration defaults to Long.MIN_VALUE + 1, and a missing window index or
                // position defaults to 0.
                val duration = bundle.getLong(ImplicitKeysUpdate.Period.KEY_DURATION, -9223372036854775807L)
                val positionInWindow = bundle.getLong(ImplicitKeysUpdate.Period.KEY_POSITION_IN_WINDOW, 0L)
                val placeholder = bundle.getBoolean(ImplicitKeysUpdate.Period.KEY_PLACEHOLDER, false)
                val adStateBundle = bundle.getBundle(ImplicitKeysUpdate.Period.KEY_AD_STATE)
                // A missing ad-state bundle gives the shared NONE state instead of decoding one.
                val state = if (adStateBundle != null) {
                    AdPlaybackState.CREATOR.fromBundle(adStateBundle) as AdPlaybackState
                } else {
                    AdPlaybackState.NONE
                }

                val period = ImplicitKeysUpdate.Period()
                // The first two fields are set to null, because they are not stored in the Bundle.
                period.set(null, null, windowIndex, duration, positionInWindow, state, placeholder)
                return period
            }
        }
    }

    override fun isValidValue(value: Any?): Boolean {
        // The code-to-rule mapping differs from the one in AvatarErrorCallback, so the same code
        // can accept different values there; a value of the wrong type throws ClassCastException.
        when (type) {
            14, 15, 16, 17, 19, 20 -> {
                return value as Long >= 0L
            }
            21 -> {
                val text = value as String
                return text.length >= 1
            }

            22, 23, 26, 27 -> {
                return value as Long >= 0L
            }
            24, 25 -> {
                return (value as Double) >= 0.0 && value.toDouble() <= 1.0
            }
            28 -> {
                // Code 28 requires a strictly positive Long, while the other Long codes accept
                // zero.
                return value as Long > 0L
            }
            else -> return (value as Double) >= 0.0 && value.toDouble() <= 1.0
        }
    }

    override fun get(): Any {
        // The points are listed with x ascending and the score falling from 100.0 at 0 to 0.0 at
        // 2000, for example 85.0 at 125 and 50.0 at 500.
        val list = ArrayList<ScorePoint>(7)
        list.add(ScorePoint(0, 100.0))
        list.add(ScorePoint(50, 95.0))
        list.add(ScorePoint(125, 85.0))
        list.add(ScorePoint(200, 70.0))
        list.add(ScorePoint(500, 50.0))
        list.add(ScorePoint(1000, 25.0))
        list.add(ScorePoint(2000, 0.0))
        return list
    }

    override fun isValid(it: List<*>): Boolean {
        // Any non-empty list passes, and an empty list fails.
        return it.size >= 1
    }
}
