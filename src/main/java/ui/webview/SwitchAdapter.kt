/*
 * One class implements many single-method interfaces, and kind picks the behaviour in the methods
 * that switch on it. accepts validates numbers by kind, fromBundle rebuilds either a FormatGroup
 * or a BinaryRating, and get returns a fixed seven-point curve. The remaining methods ignore kind:
 * they delegate to other helpers, decode bytes into a Bitmap, or read minSdkVersion.
 */
package ui.webview

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Parcelable
import app.timeline.TimedValue
import app.util.Assertions
import collect.ImmutableSeq
import collect.RegularSeq
import com.yandex.mobile.ads.impl.a40
import com.yandex.mobile.ads.impl.aa_2
import com.yandex.mobile.ads.impl.BundleWritable
import com.yandex.mobile.ads.impl.c71
import com.yandex.mobile.ads.impl.e40
import com.yandex.mobile.ads.impl.eb0
import com.yandex.mobile.ads.impl.sa2
import com.yandex.mobile.ads.impl.sx
import com.yandex.mobile.ads.impl.xw
import com.yandex.passport.legacy.lx.ValueMapper
import curves.CurveSource
import functions.Mapper
import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.impl.Qo
import java.lang.reflect.Constructor
import media.BinaryRating
import media.Bundleable
import media.MediaFormat
import media.Rating
import platform.VersionExtractor
import tasks.Pipeline
import util.BundleUtils
import logging.Logger
import validation.ListValidator
import validation.ValueValidator

public class SwitchAdapter(@JvmField public val kind: Int) : Bundleable.Creator, VersionExtractor, e40, eb0.a_2,
    BundleWritable.Creator, xw.a_2.a_3, ValueMapper, CurveSource, Pipeline.Step, FunctionWithThrowable<Any?, Any?>, Mapper,
    ValueValidator, ListValidator {

    public companion object {
        @JvmStatic
        public fun logValue(value: Int, prefix: String, tag: String) {
            Logger.log(tag, StringBuilder(prefix).append(value).toString())
        }
    }

    override fun a(s: String): Any? = c71.d(s)

    /**
     * Kind 10 casts o to Activity and delegates to Qo.b; every other kind returns true without
     * reading o.
     */
    override fun apply_2(o: Any?): Any? = when (kind) {
        10 -> Qo.b(o as Activity)
        else -> true
    }

    /**
     * Decodes the whole array; BitmapFactory returns null when the bytes are not a decodable
     * image.
     */
    override fun map(o: Any?): Any? {
        val bs = o as ByteArray
        return BitmapFactory.decodeByteArray(bs, 0, bs.size)
    }

    override fun extract(context: Context): String {
        val applicationInfo = context.applicationInfo
        // For example, a minSdkVersion of 21 gives "21".
        return if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
    }

    override fun fromBundle_2(bundle: Bundle): BundleWritable = sx.d_2.b(bundle)

    /**
     * The expected type depends on kind, so a Long passed to a Double kind throws
     * ClassCastException. Kinds 14–19 accept Longs of 0 or more; 21, 22 and 24 accept Doubles from
     * 0 to 1; 25 and 28 need a positive Double; 26 and 27 need a positive Long. For example, kind
     * 21 accepts 1.0 but rejects 1.01, and kind 26 rejects 0.
     */
    override fun accepts(o: Any): Boolean = when (kind) {
        14 -> (o as Long) >= 0L
        15 -> (o as Long) >= 0L
        16 -> (o as Long) >= 0L
        17 -> (o as Long) >= 0L
        18 -> (o as Long) >= 0L
        19 -> (o as Long) >= 0L
        21 -> {
            val doubleValue = o as Double
            doubleValue >= 0.0 && doubleValue <= 1.0
        }
        22 -> {
            val doubleValue = o as Double
            doubleValue >= 0.0 && doubleValue <= 1.0
        }
        24 -> {
            val doubleValue = o as Double
            doubleValue >= 0.0 && doubleValue <= 1.0
        }
        25 -> (o as Double) > 0.0
        26 -> (o as Long) > 0L
        27 -> (o as Long) > 0L
        28 -> (o as Double) > 0.0
        else -> (o as Double) >= 0.0
    }

    /**
     * Builds a new list on each call, falling from 100 at time 0 to 0 at 750; for example, time
     * 300 maps to 50.
     */
    override fun get(): Any {
        val list = ArrayList<TimedValue>(7)
        list.add(TimedValue(0L, 100.0))
        list.add(TimedValue(50L, 95.0))
        list.add(TimedValue(100L, 85.0))
        list.add(TimedValue(150L, 70.0))
        list.add(TimedValue(300L, 50.0))
        list.add(TimedValue(500L, 25.0))
        list.add(TimedValue(750L, 0.0))
        return list
    }

    /**
     * Both branches require at least one element, so an empty list is invalid.
     */
    override fun isValid(list: List<*>): Boolean = when (kind) {
        20 -> list.size >= 1
        else -> list.size >= 1
    }

    override fun a_7(): Constructor<*> = xw.d()

    override fun fromBundle(bundle: Bundle): Bundleable = when (kind) {
        0 -> {
            val parcelableArrayList = bundle.getParcelableArrayList<Parcelable>(FormatGroup.KEY_FORMATS)
            val formats: ImmutableSeq<MediaFormat>
            // A missing formats list gives an empty group instead of failing.
            if (parcelableArrayList == null) {
                @Suppress("UNCHECKED_CAST")
                formats = RegularSeq.EMPTY as ImmutableSeq<MediaFormat>
            } else {
                formats = BundleUtils.fromBundleList(MediaFormat.CREATOR, parcelableArrayList)
            }
            val string = bundle.getString(FormatGroup.KEY_ID, "")
            FormatGroup(string, formats.toTypedArray())
        }
        else -> {
            // checkArgument rejects any bundle whose rating type is not 3; a missing type reads as
            // -1 and also fails.
            Assertions.checkArgument(bundle.getInt(Rating.KEY_TYPE, -1) == 3)
            // An unrated bundle gives an unrated BinaryRating; otherwise the stored value is used,
            // or false when it is absent.
            if (bundle.getBoolean(BinaryRating.KEY_RATED, false)) {
                BinaryRating(bundle.getBoolean(BinaryRating.KEY_VALUE, false))
            } else {
                BinaryRating()
            }
        }
    }

    /**
     * Kind 2 takes its array from aa_2.b(), and every other kind from sa2.b().
     */
    override fun a(): Array<a40> = when (kind) {
        2 -> aa_2.b()
        else -> sa2.b()
    }
}
