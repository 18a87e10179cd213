package app.bridge

import android.os.Parcel
import app.collections2.CollectionUtils
import app.identity.BeginSignInCallback
import app.identity.ParcelHelper
import app.identity.SignInApi
import app.identity.SignInClientImpl
import app.identity.SignInService
import app.json.InstanceFactory
import app.layout.LayoutState
import app.media.ByteReader
import app.remote.Serializer
import app.tasks.CompletionSource
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.gson.JsonIOException
import com.yandex.pulse.metrics.MetricsState
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Collections
import java.util.EnumSet

/**
 * Each constructor stores a different kind of object in value, and every method casts value back
 * to the kind it expects, so a method only works on a holder built for that kind.
 */
class AdapterHolder : Serializer, LogQueue.ListProvider, InstanceFactory {
    @JvmField
    val value: Any
    constructor(client: SignInApi, request: BeginSignInRequest) {
        this.value = request
    }

    override fun getLogs(): Array<GZippedLog>? {
        // An empty stored array is reported as null, so callers see "no logs" the same way whether
        // the array is empty or absent.
        val arr: Array<GZippedLog> = (this.value as MetricsState).d.c
        val res: Array<GZippedLog>? =
            if (arr.size == 0) null else arr

        return res
    }

    override fun setLogs(logs: Array<GZippedLog>?) {
        val me: MetricsState = this.value as MetricsState

        // A null input is replaced by an empty array, so the stored array is never null after this
        // call.
        if (logs == null) {
            val logList = me.d
            logList.c = GZippedLog.emptyArray()
        } else {
            val logList = me.d
            logList.c = logs
        }

        // Runs only after the array has been replaced, so it always acts on the new logs.
        me.a()
    }


    companion object {
        @JvmStatic
        fun parseCodecString(reader: ByteReader): AdapterHolder? {
            // The first two bytes are skipped unread; the profile and level fields begin at the
            // third byte.
            reader.skipBytes(2)
            val profileLevel = reader.readUnsignedByte()
            // The top seven bits of this byte are the profile and its lowest bit is the high bit
            // of the level.
            val profile: Int = profileLevel shr 1

            // The level is six bits: the carried bit becomes bit 5 and the top five bits of the
            // next byte fill bits 0 to 4. Example: bytes 0x09 then 0x30 give profile 4 and level
            // 32 + 6 = 38.
            val level: Int = (profileLevel and 1) shl 5 or (reader.readUnsignedByte() shr 3 and 0x1F)

            val mimetype: String
            if (profile == 4 ||
              profile == 5 ||
              profile == 7) {
                mimetype = "dvhe"
            } else if (profile == 8) {
                mimetype = "hev1"
            } else if (profile == 9) {
                mimetype = "avc3"
            } else return null

            // The level is padded to two digits, so profile 5 with level 6 gives "dvhe.05.06".
            return AdapterHolder(mimetype + ".0" + profile + (if (level < 10) ".0" else ".") + level)
        }
    }

    constructor(value: Any) {
        this.value = value
    }

    /**
     * This number is only the initial capacity; the list starts empty.
     */
    constructor(value: Int) {
        this.value = ArrayList<Any?>(value)
    }

    override fun constructEnumSet(): Any {
        val type: Type = this.value as Type

        val actualTypeArgument: Type
        // A raw EnumSet type carries no element type, so it is rejected.
        if (type is ParameterizedType) {
            val parameterizedType: ParameterizedType = type
            actualTypeArgument = parameterizedType.actualTypeArguments[0]
        } else {
            throw JsonIOException("Invalid EnumSet type: $type")
        }
        // The element type must be a concrete class; a wildcard or type variable is rejected.
        if (actualTypeArgument !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: $type")
        }

        // The element type is only known at runtime, so the raw class is passed through unchecked.
        @Suppress("UNCHECKED_CAST")
        return EnumSet.noneOf(actualTypeArgument as Class<Nothing>)
    }

    @Suppress("UNCHECKED_CAST")
    fun add(element: Any?) {
        val me: java.util.ArrayList<Any?> = this.value as java.util.ArrayList<Any?>
        me.add(element)
    }

    override fun serializeTo(msg: Any, completion: Any) {
        val client = msg as SignInClientImpl
        val completionSource = completion as CompletionSource

        val callback = BeginSignInCallback(completionSource)
        val service = client.service() as SignInService
        val request: BeginSignInRequest = this.value as BeginSignInRequest

        val parcel: Parcel = service.obtainParcel()
        val helperId = ParcelHelper.ID
        // The callback binder is written before the request, and this order must match the order
        // the receiving side reads them in.
        parcel.writeStrongBinder(callback)
        ParcelHelper.writeParcelable(parcel, request)
        service.transactOneway(parcel, 1)
    }

    @Suppress("UNCHECKED_CAST")
    fun addAll(elements: Any?) {
        // A null input adds nothing instead of throwing.
        if (elements == null) {
            return
        }
        val target: java.util.ArrayList<Any?> = this.value as java.util.ArrayList<Any?>
        when (elements) {
            is Array<*> -> {
                val array: Array<*> = elements
                if (array.size <= 0) {
                    return
                }
                // Grows the list once for the whole array instead of step by step during the copy.
                target.ensureCapacity(target.size + array.size)
                Collections.addAll<Any?>(target, *array)
            }
            is Collection<*> -> {
                target.addAll(elements)
            }
            is Iterable<*> -> {
                for (e in elements) {
                    target.add(e)
                }
            }
            is Iterator<*> -> {
                val iterator: Iterator<*> = elements
                while (iterator.hasNext()) {
                    target.add(iterator.next())
                }
            }
            else -> {
                // Any other type, including a map or a single value, is rejected instead of being
                // added as one element.
                throw UnsupportedOperationException("Don't know how to spread " +
                    elements.javaClass)
            }
        }
    }

    fun lastVisibleIndex(): Int {
        val lineR: LayoutState = this.value as LayoutState
        // Throws if no items are visible, since there is no last item to read.
        return CollectionUtils.last(lineR.layout().visibleItems()).index
    }
}
