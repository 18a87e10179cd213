/*
 * Implements the three interfaces this class declares. Merging combines two ContentResult maps,
 * with the new values winning on key clashes. The binder call wraps a ServiceCallback in a
 * ServiceBinder and sends it through the holder's subscription proxy. Item creation returns a
 * fresh ItemViewImpl each time. The companion holds static argument checks, whose messages come
 * from ViewFinder.format and which throw IndexOutOfBoundsException. It also holds clamps, bitmap
 * creation that branches on SDK level, float-pair packing, and single-character helpers.
 */
package app.util

import android.graphics.Bitmap
import android.os.Build
import android.os.Parcel
import android.util.DisplayMetrics
import app.text.CodecFilter
import backpress.BackCallback
import backpress.BackDispatcher
import backpress.Owner
import binder.ServiceBinder
import calls.RemoteCall
import collections.MapUtils
import colorspace.ColorSpace
import colorspace.ColorSpaces
import format.ViewFinder
import graphics.Api26Helper
import graphics.BitmapWrapper
import graphics.ConfigMapper
import items.ItemFactory
import items.ItemView
import items.ItemViewImpl
import items.ViewState
import app.feed.model.DataMerger
import merge.MergeableData
import naming.Path
import naming.ValueEvent
import options.DefaultOptions
import util.sorted.BinderProxyBase
import remote.PostProductInfoInsertAdapter
import remote.SubscriptionHolder
import remote.SubscriptionStateQuery
import app.feed.model.ContentResult
import service.ServiceClient
import tasks.ServiceCallback

public class MiscUtils : RemoteCall, DataMerger, ItemFactory {
    override fun setViewState(state: ViewState?) {}

    override fun merge(old: Any?, newValue: MergeableData?): Any {
        // Both arguments must be ContentResult, or the casts throw ClassCastException. The extra
        // value always comes from newValue.
        val oldResult: ContentResult = old as ContentResult
        val newResult: ContentResult = newValue as ContentResult
        val map = MapUtils.toMutableMap(oldResult.values)
        // putAll lets keys from the new result overwrite the same keys from the old copy.
        map.putAll(newResult.values)
        return ContentResult(map, newResult.extra)
    }

    override fun finish() {}

    override fun transactBinder(client: Any?, callback: Any?) {
        val holder: ServiceClient = client as SubscriptionHolder
        val serviceCallback: ServiceCallback = callback as ServiceCallback
        val serviceBinder: ServiceBinder = ServiceBinder(serviceCallback)
        val proxy: BinderProxyBase = holder.subscription() as SubscriptionStateQuery
        val parcel: Parcel = Parcel.obtain()
        // The interface token is written before the binder so the receiving side can check the
        // descriptor first.
        parcel.writeInterfaceToken(proxy.descriptor)
        val code: Int = PostProductInfoInsertAdapter.CODE
        parcel.writeStrongBinder(serviceBinder)
        proxy.transact(parcel, 3)
    }

    /**
     * id and type are ignored, so every call gets a new instance of the same class.
     */
    override fun createItem(id: Int, type: Int): ItemView = ItemViewImpl()

    public companion object {
        @JvmStatic
        public fun badPositionMessage(index: Int, size: Int, desc: String?): String {
            if (index < 0) {
                return ViewFinder.format("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                throw IllegalArgumentException(CodecFilter.joinWithCapacity(26, size, "negative size: "))
            }
            return ViewFinder.format("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        @JvmStatic
        public fun checkElementIndex(index: Int, size: Int) {
            // Valid element indices lie in [0, size), which is empty when size is 0.
            if (index >= 0 && index < size) {
                return
            }
            val message: String =
                if (index >= 0) {
                    // This message is only built once index has failed the check, so index is at
                    // least size here.
                    if (size < 0) throw IllegalArgumentException(CodecFilter.joinWithCapacity(26, size, "negative size: "))
                    else ViewFinder.format("%s (%s) must be less than size (%s)", "index", index, size)
                } else {
                    ViewFinder.format("%s (%s) must not be negative", "index", index)
                }

            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        public fun checkNotNull(`object`: Any?, message: String?) {
            if (`object` == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        public fun checkPositionIndex(index: Int, size: Int) {
            // Unlike checkElementIndex, index equal to size is accepted, since positions run over
            // [0, size].
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionMessage(index, size, "index"))
            }
        }

        @JvmStatic
        public fun checkRangeBounds(start: Int, end: Int, size: Int) {
            val message: String
            // The message names the first bound that is wrong, checking start, then end, then
            // their order. For example, start 2, end 1 and size 5 give "end index (1) must not be
            // less than start index (2)".
            if (start < 0 || end < start || end > size) {
                message = if (start >= 0 && start <= size) {
                    if (end >= 0 && end <= size) {
                        ViewFinder.format("end index (%s) must not be less than start index (%s)", end, start)
                    } else {
                        badPositionMessage(end, size, "end index")
                    }
                } else {
                    badPositionMessage(start, size, "start index")
                }

                throw IndexOutOfBoundsException(message)
            }
        }

        @JvmStatic
        public fun clampInt(value: Int, min: Int, max: Int): Int = if (value < min) min else if (value > max) max else value

        @JvmStatic
        public fun createBitmap(
            width: Int,
            height: Int,
            config: Int
        ): BitmapWrapper {
            val colorSpace: ColorSpace = ColorSpaces.DEFAULT
            val bitmapConfig: Bitmap.Config = ConfigMapper.toConfig(config)
            val bitmap: Bitmap
            // From API 26 the raw config int and the color space go to Api26Helper. Older levels
            // use the mapped Bitmap.Config and set alpha by hand.
            if (Build.VERSION.SDK_INT >= 26) {
                bitmap = Api26Helper.createBitmap(width, height, config, true, colorSpace)
            } else {
                bitmap = Bitmap.createBitmap(null as DisplayMetrics?, width, height, bitmapConfig)
                bitmap.setHasAlpha(true)
            }

            return BitmapWrapper(bitmap)
        }

        @JvmStatic
        public fun createDefault(): DefaultOptions {
            return DefaultOptions(null)
        }

        @JvmStatic
        public fun floatPairToLong(first: Float, second: Float): Long = (first.toRawBits().toLong() shl 32) or (
                (second
                    .toRawBits() and -1).toLong() and 4294967295)

        @JvmStatic
        public fun getChild(path: Path, name: String): Path = path.child(ValueEvent.of(name))

        @JvmStatic
        public fun clampFloat(
            value: Float,
            minInclusive: Float,
            maxInclusive: Float
        ): Float {
            // A NaN value fails both comparisons and is returned as NaN.
            return if (value < minInclusive) {
                minInclusive
            } else if (value > maxInclusive) {
                maxInclusive
            } else {
                value
            }
        }

        @JvmStatic
        public fun addBackPressCallback(
            dispatcher: BackDispatcher,
            owner: Owner?,
            onBackPressed: Function1<*, *>
        ) {
            val callback: BackCallback = BackCallback(onBackPressed, true)
            dispatcher.addCallback(owner, callback)
        }

        // Hex digit for 0..15, letters in upper case
        @JvmStatic
        public fun toHexChar(digit: Int): Char {
            // 48 and 87 offset digits to '0'..'9' and values 10 to 15 to 'a'..'f'. Subtracting 32
            // then moves a letter to 'A'..'F', so 11 becomes 'B'. Inputs outside 0 to 15 are not
            // checked.
            var hex: Char = (if (digit < 10) digit + 48 else digit + 87).toChar()
            if (Character.isLetter(hex)) {
                hex = (hex.code - 32).toChar()
            }
            return hex
        }

        @JvmStatic
        public fun isUnsafeChar(c: Char): Boolean =
            c !in 'a'..'z' && c !in 'A'..'Z' && c !in '0'..'9' && c != ' ' && c != '_' && c != '.'

        @JvmStatic
        public fun equalsNullSafe(a: Any?, b: Any?): Boolean = a === b || (a != null && a == b)
    }
}
